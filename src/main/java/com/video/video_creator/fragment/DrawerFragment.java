/*
 * Builds the side drawer: a vertical list of eight icon and title pairs given to DrawerAdapter,
 * plus a version label. The fragment passes itself to the adapter and exposes a dialog field that
 * DismissClickListener and the rating listener close. A smile rating of 0 to 3 opens a feedback
 * email with device details, and a rating of 4 opens the app's store page.
 */
package com.video.video_creator.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hsalf.smilerating.SmileRating;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.adapter.DrawerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DrawerFragment extends Fragment {

    /**
     * Shared with the listeners in this package. Nothing in this class assigns it, so it must be
     * set before a rating of 4 or a dismiss click arrives.
     */
    public Dialog dialog;
    DrawerAdapter adapter;
    @BindView(R.id.rv_drawer_list)
    RecyclerView drawerList;
    /**
     * Starts at NONE; nothing in this class changes it.
     */
    public DrawerItem selectedItem = DrawerItem.NONE;
    @BindView(R.id.tv_version_text)
    TextView versionTextView;

    /**
     * The eight constants after NONE follow the same order as the titles added in onCreateView.
     */
    public enum DrawerItem {
        NONE,
        MyStatus,
        Rewards,
        DOWNLOADED_VIDEOS,
        SHARE,
        RATE,
        PRIVACYPOLICY,
        UPLOAD,
        FEEDBACK
    }

    public final class RatingSelectListener implements SmileRating.d_2 {
        @Override
        @SuppressLint({"WrongConstant"})
        public final void a(int i) {
            switch (i) {
                case 0:
                case 1:
                case 2:
                    sendFeedbackEmail();
                    return;
                case 3:
                    sendFeedbackEmail();
                    return;
                case 4:
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.video.maker.editor.status.photo"));
                    startActivity(intent);
                    dialog.dismiss();
                    return;
                default:
                    return;
            }
        }
    }

    public final void sendFeedbackEmail() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("android : ");
        stringBuilder.append(Build.VERSION.RELEASE);
        // Reads every public constant of VERSION_CODES by reflection and appends the name of each
        // one whose value equals the running SDK_INT. The Object passed to getInt is ignored
        // because these fields are static. For example, on SDK 28 the text becomes "android : 9 :
        // P : sdk=28".
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            String name = field.getName();
            // Stays -1 if reading fails; -1 matches no SDK level, so that field is skipped.
            int i = -1;
            try {
                i = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (NullPointerException e3) {
                e3.printStackTrace();
            }
            if (i == Build.VERSION.SDK_INT) {
                stringBuilder.append(" : ");
                stringBuilder.append(name);
                stringBuilder.append(" : ");
                stringBuilder.append("sdk=");
                stringBuilder.append(i);
            }
        }
        // startActivity throws ActivityNotFoundException when no app handles the mailto intent,
        // and nothing here catches it.
        Intent data = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@apps.example", null));
        data.putExtra("android.intent.extra.SUBJECT", "Example Apps Feedback-Give Your Feedback to Serve Batter");
        data.putExtra("android.intent.extra.TEXT", "Device Details:\n" + "MODEL: " + Build.MODEL + "\n" + "DEVICE: " + Build.DEVICE + "\n" + "VERSION: " + stringBuilder.toString() + "\n" + "BRAND: " + Build.BRAND + "\n" + "MANUFACTURER: " + Build.MANUFACTURER);
        startActivity(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        ButterKnife.bind(this, view);
        getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.drawerList.setLayoutManager(layoutManager);

        Context context = getContext();
        // The adapter gets this fragment, and its lists are filled after setAdapter, so the
        // notifyDataSetChanged call below is what makes the rows appear.
        adapter = new DrawerAdapter(context, this);
        this.drawerList.setAdapter(adapter);
        // Icons and titles are parallel lists: entry i of each makes one row, so both must keep
        // the same length and order.
        List<Integer> iconList = new ArrayList();
        iconList.add(R.drawable.whatsapp_stat);
        iconList.add(R.drawable.ic_earning);
        iconList.add(R.drawable.ic_download);
        iconList.add(R.drawable.ic_action_share);
        iconList.add(R.drawable.ic_action_star);
        iconList.add(R.drawable.ic_privacy_policy);
        iconList.add(R.drawable.upload);
        iconList.add(R.drawable.ic_feedback);
        List<String> titleList = new ArrayList();
        titleList.add("WA Status");
        titleList.add("Rewards");
        titleList.add("My Videos");
        titleList.add("Share");
        titleList.add("Rate us");
        titleList.add("Privacy Policy");
        titleList.add("Upload");
        titleList.add("Feedback");
        adapter.titles = titleList;
        adapter.iconResIds = iconList;
        adapter.notifyDataSetChanged();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Version: ");
        stringBuilder.append("1.24");
        versionTextView.setText(stringBuilder.toString());
        return view;
    }

}
