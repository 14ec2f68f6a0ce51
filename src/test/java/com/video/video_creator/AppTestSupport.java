package com.video.video_creator;

import android.os.Looper;

import com.video.video_creator.api.RetrofitClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import server.CatalogServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the catalogue stand-in server and points the JVM proxy and the creation report at it, as the start command does. */
public final class AppTestSupport {
    private static CatalogServer server;

    private AppTestSupport() {
    }

    public static synchronized CatalogServer startServer() throws Exception {
        if (server == null) {
            // a copy, so what the server stores stays out of the tracked sample data
            Path data = Files.createTempDirectory("catalog");
            Path from = Paths.get("stubs/server/data");
            try (Stream<Path> files = Files.walk(from)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Path to = data.resolve(from.relativize(f).toString());
                    if (Files.isDirectory(f)) Files.createDirectories(to); else Files.copy(f, to);
                }
            }
            server = CatalogServer.start(data.toFile(), 0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("http.nonProxyHosts", "");
        // the creation report's base: the app's own is https, which the proxy does not carry; read on the first getRetrofit()
        RetrofitClient.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        return server;
    }

    /** Runs the main looper until the condition holds, letting background HTTP threads answer. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
