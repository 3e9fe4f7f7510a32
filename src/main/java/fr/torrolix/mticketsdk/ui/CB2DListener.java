/*
 * Callback whose generateCB2D returns a Bitmap and may throw keystore, algorithm or certificate
 * exceptions.
 */
package fr.torrolix.mticketsdk.ui;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

@Keep
public interface CB2DListener {

    Bitmap generateCB2D() throws KeyStoreException, NoSuchAlgorithmException, CertificateException;

}
