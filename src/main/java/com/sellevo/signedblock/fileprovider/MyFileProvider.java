/*
 * Subclasses the AndroidX FileProvider without adding any behavior, so the app has its own
 * provider class.
 */
package com.sellevo.signedblock.fileprovider;

import androidx.core.content.FileProvider;

public class MyFileProvider  extends FileProvider {
}
