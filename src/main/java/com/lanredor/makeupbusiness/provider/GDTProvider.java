/*
 * Extends FileProvider without adding any behavior, so all of its file-sharing logic is inherited
 * unchanged.
 */
package com.lanredor.makeupbusiness.provider;

import androidx.core.content.FileProvider;

public class GDTProvider extends FileProvider {
}
