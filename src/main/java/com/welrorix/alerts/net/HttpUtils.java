/*
 * Builds the TLS socket factory and matching X509 trust manager for HTTPS connections. It trusts
 * the given certificates or, when there are none, the system defaults, and it adds a client
 * certificate only when a BKS keystore and its password are both supplied. Any exception is
 * printed and the params are still returned, so either field may be null afterwards.
 */
package com.welrorix.alerts.net;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 证书配置
 */
public class HttpUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * certificates 为信任的证书（为空时用系统默认的信任证书），bksFile/password 为客户端证书（可为空）
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        // The object is filled step by step; if a step throws, the fields set up to that point
        // stay and the rest remain null.
        SSLParams sslParams = new SSLParams();
        try {
            KeyStore trustStore = null;
            if (certificates != null) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty keystore that can take the
                // certificate entries.
                trustStore.load(null);
                for (int i = 0; i < certificates.length; i++) {
                    // Each certificate gets its array index as its alias, for example "0" and "1"
                    // for two streams.
                    trustStore.setCertificateEntry(Integer.toString(i), certificateFactory.generateCertificate(certificates[i]));
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null trust store makes the factory use the platform's default trusted
            // certificates.
            trustManagerFactory.init(trustStore);
            // If the factory returns more than one X509TrustManager, the last one in the array is
            // kept.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    sslParams.trustManager = (X509TrustManager) trustManager;
                }
            }

            KeyManager[] keyManagers = null;
            // Both the stream and the password are needed; otherwise keyManagers stays null and no
            // client certificate is offered.
            if (bksFile != null && password != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the SSLContext choose its default source of randomness.
            sslContext.init(keyManagers, new TrustManager[]{sslParams.trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslParams;
    }
}
