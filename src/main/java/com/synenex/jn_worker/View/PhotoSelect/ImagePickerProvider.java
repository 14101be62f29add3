/*
 * Subclasses FileProvider without adding anything, so it behaves exactly like FileProvider.
 */
package com.synenex.jn_worker.View.PhotoSelect;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {

}
