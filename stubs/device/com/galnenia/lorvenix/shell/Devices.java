// Stand-in for what a device has and Robolectric lacks: the "AndroidKeyStore" security provider
// (an in-memory key store and an AES key generator that stores the keys it makes under the
// alias of their KeyGenParameterSpec), a user who allowed the microphone and camera, and
// the phone's earpiece and loudspeaker for AudioManager's communication devices and voice clips, and ML Kit's
// start-up provider (see BarcodeEngine and MediaImages for the rest of the device's barcode scanning),
// and the pickers' content provider (PickedFiles), and native graphics set up at the start as a device's runtime has it.
// Installed by the launcher shell and the tests, never by the app's own code.
package com.galnenia.lorvenix.shell;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class Devices {
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private static boolean mlKitStarted, graphicsReady;

    private Devices() {}

    /** Registers the AndroidKeyStore stand-in once per JVM. */
    public static synchronized void install() {
        // widget and app update: the maker's hosts reach the backend stand-in, and downloads run
        try { Hosts.install(); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        // calls: the user has allowed the microphone and the camera on this device
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        // and the phone's own earpiece and loudspeaker to talk through
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager.class))
                .setAvailableCommunicationDevices(java.util.List.of(
                        org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(),
                        org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        // chat: the loudspeaker plays any voice clip, for a second
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // QR scanning: Android creates the content providers a manifest declares when the
        // process starts; Robolectric does not, so ML Kit's start-up provider is created here
        // (once: ML Kit's context lives as long as the process)
        if (!mlKitStarted) {
            org.robolectric.Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class,
                    "com.galnenia.lorvenix.mlkitinitprovider");
            mlKitStarted = true;
        }
        // pictures: a device's runtime sets up its graphics JNI (file descriptors, NIO buffers) when it
        // starts; Robolectric's native runtime does so at their first use, which fails when two
        // image decoders (Coil's first pictures) come at once, and the process aborts
        // ("Class not found: java/nio/FloatBuffer"). Decoding an empty file here, on the main thread, sets it up first.
        if (!graphicsReady && org.robolectric.config.ConfigurationRegistry.get(org.robolectric.annotation.GraphicsMode.Mode.class)
                == org.robolectric.annotation.GraphicsMode.Mode.NATIVE) {
            try {
                java.io.File empty = java.io.File.createTempFile("graphics", ".png");
                try (java.io.FileInputStream in = new java.io.FileInputStream(empty)) { android.graphics.BitmapFactory.decodeFileDescriptor(in.getFD()); }
                empty.delete();
            } catch (java.io.IOException e) { throw new IllegalStateException(e); }
            graphicsReady = true;
        }
        // the system's pickers hand over what the user picks through their content provider
        org.robolectric.Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        if (Security.getProvider("AndroidKeyStore") != null) return;
        Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory stand-in") {};
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        provider.put("KeyGenerator.AES", AesGenerator.class.getName());
        Security.addProvider(provider);
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) {}
        @Override public void engineLoad(InputStream stream, char[] password) {}
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }
        @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; this.random = random; }

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            if (params instanceof KeyGenParameterSpec) {
                KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
                alias = spec.getKeystoreAlias();
                if (spec.getKeySize() > 0) bits = spec.getKeySize();
            }
        }

        @Override protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
