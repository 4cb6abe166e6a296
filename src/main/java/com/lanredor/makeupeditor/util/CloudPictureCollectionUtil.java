/*
 * Static entry points for picture collection, tagged by a Scene whose ids are 1 for SENIOR and 2
 * for SELFIE. init, upload and release have empty bodies, so calling them has no effect.
 */
package com.lanredor.makeupeditor.util;

import android.graphics.Bitmap;

public class CloudPictureCollectionUtil {
	private static boolean enabled;

	public static void init() {

	}

	public static void upload(Scene scene, Bitmap bitmap, int faceCount, int makeupCount) {

	}

	public static void release() {

	}

	public enum Scene {
		SENIOR(1), SELFIE(2);

		private int mId;

		Scene(int s) {
			mId = s;
		}
	}
}
