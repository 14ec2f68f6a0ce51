/*
 * Fills the navigation drawer's list and runs the action behind each entry. The constructor fixes
 * eight DrawerItem values in display order. titles and iconResIds are public lists filled by the
 * caller and must follow the same order, because one position indexes all three lists and titles
 * alone sets the row count. A row click closes MainActivity's drawer and then starts an activity,
 * a share or email chooser, a browser view, or a rating dialog stored in the fragment's dialog
 * field. After every click the whole list is rebound.
 */
package com.video.video_creator.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hsalf.smilerating.SmileRating;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.dashboard.DownloadedVideoActivity;
import com.video.video_creator.dashboard.EarningActivity;
import com.video.video_creator.dashboard.MainActivity;
import com.video.video_creator.dashboard.UploadActivity;
import com.video.video_creator.fragment.DrawerFragment;
import com.video.video_creator.fragment.DismissClickListener;
import com.video.video_creator.fragment.EmojiHintClickListener;
import com.video.video_creator.util.Constants;
import com.pririrel.WhatsappStatusActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class DrawerAdapter extends RecyclerView.Adapter {

    DrawerFragment fragment;
    /**
     * Maps each position to its action. A click on row n reads entry n, so titles should not hold
     * more than these eight entries.
     */
    List<DrawerFragment.DrawerItem> menuItems = new ArrayList<>();
    /**
     * These are drawable resource ids, read by position during binding.
     */
    public List<Integer> iconResIds = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    private Context context;

    @Override
    public final int getItemCount() {
        // The count comes from titles only. iconResIds must have at least this many entries, or
        // binding throws.
        return this.titles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_adapter, parent, false);
        DrawerAdapter.MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        myViewHolder.actionImageView.setImageResource( this.iconResIds.get(position));
        myViewHolder.actionNameTextView.setText(this.titles.get(position));
        // The background is reset to white on every bind, so a recycled row carries no other
        // colour.
        myViewHolder.rowLayout.setBackgroundColor(Color.WHITE);
        myViewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DrawerFragment drawerFragment = DrawerAdapter.this.fragment;
                DrawerFragment.DrawerItem drawerItem = DrawerAdapter.this.menuItems.get(position);
                // getActivity returns null when the fragment is detached. In that case no action
                // runs, but the list is still rebound below.
                MainActivity mainActivity = (MainActivity) drawerFragment.getActivity();
                if (mainActivity != null) {
                    DrawerLayout drawerLayout = mainActivity.drawerLayout;
                    drawerLayout.closeDrawer(Gravity.START);
                    switch (drawerItem) {
                        case MyStatus:
                            drawerFragment.startActivity(new Intent(drawerFragment.getContext(), WhatsappStatusActivity.class));
                            break;
                        case Rewards:
                            drawerFragment.startActivity(new Intent(drawerFragment.getContext(), EarningActivity.class));
                            break;
                        case DOWNLOADED_VIDEOS:
                            drawerFragment.startActivity(new Intent(drawerFragment.getContext(), DownloadedVideoActivity.class));
                            break;
                        case SHARE:
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intent.putExtra(Intent.EXTRA_SUBJECT, Constants.SHARE_CREDIT_TEXT);
                            intent.putExtra(Intent.EXTRA_TEXT, Constants.PLAY_STORE_URL);
                            // Wrapping the intent in a chooser shows the app picker each time
                            // instead of using a default app.
                            intent = Intent.createChooser(intent, "Share link!");
                            drawerFragment.startActivity(intent);
                            break;
                        case RATE:
                            // The new dialog replaces any earlier one in the fragment's dialog
                            // field. The button and rating listeners all receive the fragment
                            // itself.
                            drawerFragment.dialog = new Dialog(drawerFragment.getContext());
                            // FEATURE_NO_TITLE must be requested before
                            // setContentView. The transparent background leaves only the layout's
                            // own shape visible.
                            drawerFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            drawerFragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            drawerFragment.dialog.setContentView(R.layout.choose_category_alert2);
                            // These lookups work only after setContentView, because the views come
                            // from that layout.
                            final SmileRating smileRating = drawerFragment.dialog.findViewById(R.id.smile_rating);
                            Button yesButton = drawerFragment.dialog.findViewById(R.id.btn_yes);
                            drawerFragment.dialog.findViewById(R.id.btn_no).setOnClickListener(new DismissClickListener(drawerFragment));
                            yesButton.setOnClickListener(new EmojiHintClickListener(drawerFragment));
                            smileRating.setOnSmileySelectionListener(drawerFragment.new RatingSelectListener());
                            drawerFragment.dialog.show();
                            break;
                        case UPLOAD:
                            drawerFragment.startActivity(new Intent(drawerFragment.getActivity(), UploadActivity.class));
                            break;
                        case PRIVACYPOLICY:
                            Uri uri = Uri. parse (String. format ( "https://policy.example/2019/05/privacy-policy.html" + "","com.video.maker.editor.status.photo"));
                            Intent intent1 = new Intent ( Intent. ACTION_VIEW , uri);
                            // The flags depend on the API level. From Lollipop on, the flags are
                            // NEW_DOCUMENT, MULTIPLE_TASK and NO_HISTORY; on earlier levels,
                            // NO_HISTORY and MULTIPLE_TASK. NO_HISTORY keeps the opened view off
                            // the back stack once it is left.
                            intent1. addFlags (Build. VERSION . SDK_INT >= Build. VERSION_CODES . LOLLIPOP ?
                                    Intent. FLAG_ACTIVITY_NEW_DOCUMENT
                                            | Intent. FLAG_ACTIVITY_MULTIPLE_TASK
                                            | Intent. FLAG_ACTIVITY_NO_HISTORY : Intent. FLAG_ACTIVITY_NO_HISTORY
                                            | Intent. FLAG_ACTIVITY_MULTIPLE_TASK
                                            );
                            intent1.setData(Uri.parse(String.format("https://policy.example/2019/05/privacy-policy.html" + "", "com.video.maker.editor.status.photo")));
                            drawerFragment.startActivity(intent1);
                            break;
                        case FEEDBACK:
                            // The string starts as "android : " plus the release name, and the
                            // code name follows. For example, SDK_INT 28 with release "9" gives
                            // "android : 9 : P : sdk=28".
                            StringBuilder sb = new StringBuilder();
                            sb.append("android : " );
                            sb.append( Build.VERSION.RELEASE );
                            // android version code
                            Field[] fields = Build.VERSION_CODES.class.getFields();
                            for ( Field field : fields) {
                                String fieldName = field.getName();
                                int fieldValue = - 1 ;
                                try {
                                    fieldValue = field.getInt(new Object());
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // Only constants equal to the running SDK level are appended, so a
                                // development build with no matching constant adds nothing.
                                if (fieldValue == Build. VERSION .SDK_INT){
                                    sb.append( " : " );
                                    sb.append(fieldName );
                                    sb.append( " : " );
                                    sb. append( "sdk=" ).append(fieldValue);
                                }
                            }
                            // ACTION_SENDTO with a mailto URI limits the chooser to mail apps. The
                            // device details go in the message body.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                    "mailto","support@apps.example", null));
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "Device Details:" + "\n"
                                    + "MODEL: " + Build.MODEL + "\n" + "DEVICE: " + Build.DEVICE + "\n" +
                                    "VERSION: " + sb.toString() + "\n" + "BRAND: " + Build.BRAND + "\n" + "MANUFACTURER: " + Build.MANUFACTURER);
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Feedback" );
                            emailIntent = Intent.createChooser(emailIntent, "Choose an Email client :");
                            drawerFragment.startActivity(emailIntent);
                            break;
                        default:
                            break;
                    }
                }

                // This runs even when the activity was null, so a click always rebinds every row.
                DrawerAdapter.this.notifyDataSetChanged();
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_drawer_action)
        ImageView actionImageView;
        @BindView(R.id.tv_drawer_action_name)
        TextView actionNameTextView;
        @BindView(R.id.rv_drawer_adapter)
        RelativeLayout rowLayout;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the order of actions is fixed here. Labels and icons must be added to titles and
     * iconResIds in this same order.
     */
    public DrawerAdapter(Context context, DrawerFragment drawerFragment) {
        super();
        this.context = context;

        this.fragment = drawerFragment;

        menuItems.add(DrawerFragment.DrawerItem.MyStatus);
        menuItems.add(DrawerFragment.DrawerItem.Rewards);
        menuItems.add(DrawerFragment.DrawerItem.DOWNLOADED_VIDEOS);

        menuItems.add(DrawerFragment.DrawerItem.SHARE);
        menuItems.add(DrawerFragment.DrawerItem.RATE);

        menuItems.add(DrawerFragment.DrawerItem.PRIVACYPOLICY);
        menuItems.add(DrawerFragment.DrawerItem.UPLOAD);
        menuItems.add(DrawerFragment.DrawerItem.FEEDBACK);


    }
}
