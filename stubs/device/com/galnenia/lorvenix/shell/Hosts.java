// Stand-in for the device's network and download service where the app reaches hosts of its own
// maker: the phone's resolver sends https://updates.example (the update descriptor and package,
// which UpdateValidator accepts from no other host) and https://api.example (the public-article
// feed the home-screen widget reads) to the backend stand-in named by lorvenix.api.base, and
// the system's DownloadManager (Robolectric only records requests) fetches each enqueued
// request into its destination file. Installed by the launcher shell and the tests, never by
// the app's own code.
package com.galnenia.lorvenix.shell;

import android.app.DownloadManager;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Set;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

final class Hosts {
    private static final Set<String> ROUTED = Set.of("updates.example", "www.updates.example", "api.example");
    private static boolean installed;

    private Hosts() {}

    static synchronized void install() throws IOException {
        // The system's download ids start at 1 (Robolectric's at 0, which the app takes for "none").
        DownloadManager system = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        if (((ShadowDownloadManager) Shadow.extract(system)).getRequestCount() == 0) {
            system.remove(system.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://localhost/"))));
        }
        if (installed) return;
        installed = true;
        // A URL made before the factory keeps the JDK's own https handler; others go through it.
        URL direct = new URL("https://localhost/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override protected URLConnection openConnection(URL u) throws IOException {
                    if (!ROUTED.contains(u.getHost())) return new URL(direct, u.toString()).openConnection();
                    URI standIn = URI.create(System.getProperty("lorvenix.api.base", "http://127.0.0.1:8787/"));
                    return new URL("http", standIn.getHost(), standIn.getPort(), u.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // One factory a JVM: this class's copy in another Robolectric sandbox set it, and it
            // routes the same way (it reads the stand-in's address when it connects).
        }
        Thread pump = new Thread(Hosts::pumpDownloads, "download-service");
        pump.setDaemon(true);
        pump.start();
    }

    /** Runs each request the app has enqueued and not yet started, as the system service would. */
    private static void pumpDownloads() {
        while (true) {
            try {
                Thread.sleep(200);
                ShadowDownloadManager downloads = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
                for (long id = 1; id <= downloads.getRequestCount() + 32; id++) {
                    DownloadManager.Request request = downloads.getRequest(id);
                    if (request == null) continue;
                    ShadowDownloadManager.ShadowRequest state = Shadow.extract(request);
                    if (state.getStatus() == 0) fetch(state);
                }
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                                // between two tests the application is being replaced; look again
            }
        }
    }

    private static void fetch(ShadowDownloadManager.ShadowRequest state) {
        state.setStatus(DownloadManager.STATUS_RUNNING);
        try {
            File target = new File(state.getDestination().getPath());
            Files.createDirectories(target.getParentFile().toPath());
            URLConnection connection = new URL(state.getUri().toString()).openConnection();
            state.setTotalSize(connection.getContentLengthLong());
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = Files.newOutputStream(target.toPath())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    state.setBytesSoFar(done += n);
                }
            }
            state.setTotalSize(done);
            state.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (IOException | RuntimeException e) {
            state.setStatus(DownloadManager.STATUS_FAILED);
        }
    }
}
