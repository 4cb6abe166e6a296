/*
 * Wraps a native face-data object created in the constructor and addressed by a long handle. Every
 * accessor forwards that handle and a face index to native code. Points and rectangles are
 * converted between Android PointF and RectF and flat float arrays. A rectangle is held natively
 * as left, top, width, height. The native object is released only when the Java object is
 * finalized.
 */
package com.lanredor.core;

import android.graphics.PointF;
import android.graphics.RectF;

public class MTRtEffectFaceData {

	/**
	 * Type code for 2D landmarks, which setFaceLandmark2DVisible also passes as the literal 2.
	 */
	private static final int LANDMARK_TYPE_2D = 2;
	/**
	 * Owned by this object and freed in finalize, so any copy obtained from nativeInstance() is
	 * valid only while this object is reachable.
	 */
	protected final long nativeInstance;

	public MTRtEffectFaceData() {
		nativeInstance = nativeCreate();
	}

	private native static void finalizer(long instance);

	private native static void nativeClear(long instance);

	private native static long nativeCreate();

	private native static int nativeGetAge(long instance, int index);

	private native static int nativeGetDetectHeight(long instance);

	private native static int nativeGetDetectWidth(long instance);

	private native static int nativeGetFaceCount(long instance);

	private native static int nativeGetFaceID(long instance, int index);

	private native static float[] nativeGetFaceRect(long instance, int index);

	private native static int nativeGetGender(long instance, int index);

	private native static float[] nativeGetLandmark(long instance, int type, int index);

	private native static int nativeGetRace(long instance, int index);

	private native static void nativeSetAge(long instance, int index, int age);

	private native static void nativeSetDetectSize(long instance, int width, int height);

	private native static void nativeSetFaceCount(long instance, int count);

	private native static void nativeSetFaceID(long instance, int index, int faceId);

	private native static void nativeSetFaceRect(long instance, int index, float[] rect);

	private native static void nativeSetGender(long instance, int index, int gender);

	private native static void nativeSetHasGlasses(long instance, int index, int hasGlasses);

	private native static boolean nativeSetLandmark(long instance, int type, int index, float[] landmarks);

	private native static boolean nativeSetLandmarkVisible(long instance, int type, int index, float[] visibles);

	private native static void nativeSetPitchAngle(long instance, int index, float angle);

	private native static void nativeSetRace(long instance, int index, int race);

	private native static void nativeSetRollAngle(long instance, int index, float angle);

	private native static void nativeSetYawAngle(long instance, int index, float angle);

	public void clear() {
		nativeClear(nativeInstance);
	}

	/**
	 * The finally block makes super.finalize run even if the native release throws.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			finalizer(nativeInstance);
		} finally {
			super.finalize();
		}
	}

	public int getAge(int attrArrayIndex) {
		return nativeGetAge(nativeInstance, attrArrayIndex);
	}

	public int getDetectHeight() {
		return nativeGetDetectHeight(nativeInstance);
	}

	public int getDetectWidth() {
		return nativeGetDetectWidth(nativeInstance);
	}

	public int getFaceCount() {
		return nativeGetFaceCount(nativeInstance);
	}

	public int getFaceID(int index) {
		return nativeGetFaceID(nativeInstance, index);
	}

	/**
	 * The native array interleaves x and y, e.g. [10, 20, 30, 40] gives (10, 20) and (30, 40); a
	 * trailing odd value is dropped by the integer halving, and a null or empty array gives null.
	 */
	public PointF[] getFaceLandmark2D(int landmarkArrayIndex) {
		float[] faceLandmarks = nativeGetLandmark(nativeInstance, LANDMARK_TYPE_2D, landmarkArrayIndex);
		if ((faceLandmarks != null) && (faceLandmarks.length > 0)) {
			PointF[] landmarks = new PointF[faceLandmarks.length / 2];
			for (int i = 0; i < (faceLandmarks.length / 2); ++i) {
				landmarks[i] = new PointF();
				landmarks[i].x = faceLandmarks[(i * 2)];
				landmarks[i].y = faceLandmarks[(i * 2 + 1)];
			}
			return landmarks;
		}
		return null;
	}

	/**
	 * Native order is left, top, width, height, e.g. [10, 20, 100, 50] becomes RectF(10, 20, 110,
	 * 70); any length other than 4 gives null.
	 */
	public RectF getFaceRect(int landmarkArrayIndex) {
		float[] rect = nativeGetFaceRect(nativeInstance, landmarkArrayIndex);
		if ((rect != null) && (rect.length == 4)) {
			float left = rect[0];
			float top = rect[1];
			float right = rect[2];
			float bottom = rect[3];
			return new RectF(left, top, left + right, top + bottom);
		}
		return null;
	}

	/**
	 * Codes 0 and 1 map to FEMALE and MALE; every other code maps to UNDEFINE_GENDER.
	 */
	public RtEffectGender getGender(int attrArrayIndex) {
		int gender = nativeGetGender(nativeInstance, attrArrayIndex);
		switch (gender) {
		default:
			return RtEffectGender.UNDEFINE_GENDER;
		case 0:
			return RtEffectGender.FEMALE;
		case 1:
			return RtEffectGender.MALE;
		}
	}

	/**
	 * Codes 0 to 2 map to the defined races; every other code maps to UNDEFINE_SKIN_RACE.
	 */
	public RtEffectRace getRace(int attrArrayIndex) {
		int skinID = nativeGetRace(nativeInstance, attrArrayIndex);
		switch (skinID) {
		case 1:
			return RtEffectRace.WHITE_SKIN_RACE;
		case 2:
			return RtEffectRace.YELLOW_SKIN_RACE;
		case 0:
			return RtEffectRace.BLACK_SKIN_RACE;
		default:
			return RtEffectRace.UNDEFINE_SKIN_RACE;
		}
	}

	public long nativeInstance() {
		return nativeInstance;
	}

	public void setAge(int attrArrayIndex, int age) {
		nativeSetAge(nativeInstance, attrArrayIndex, age);
	}

	public void setDetectSize(int width, int height) {
		nativeSetDetectSize(nativeInstance, width, height);
	}

	public void setFaceCount(int numFaces) {
		nativeSetFaceCount(nativeInstance, numFaces);
	}

	public void setFaceID(int index, int faceID) {
		nativeSetFaceID(nativeInstance, index, faceID);
	}

	/**
	 * Null or empty input is ignored and leaves the native landmarks unchanged; a null element
	 * throws NullPointerException.
	 */
	public void setFaceLandmark2D(PointF[] landmarks, int landmarkArrayIndex) {
		if ((landmarks != null) && (landmarks.length > 0)) {
			float[] lmk2D = new float[landmarks.length * 2];
			for (int i = 0; i < landmarks.length; ++i) {
				lmk2D[(i * 2)] = landmarks[i].x;
				lmk2D[(i * 2 + 1)] = landmarks[i].y;
			}
			nativeSetLandmark(nativeInstance, LANDMARK_TYPE_2D, landmarkArrayIndex, lmk2D);
		}
	}

	public void setFaceLandmark2DVisible(float[] visibles2D, int faceIndex) {
		if ((visibles2D != null) && (visibles2D.length > 0)) {
			nativeSetLandmarkVisible(this.nativeInstance, 2, faceIndex, visibles2D);
		}
	}

	/**
	 * Inverse of getFaceRect: RectF(10, 20, 110, 70) is sent as {10, 20, 100, 50}; null is
	 * ignored.
	 */
	public void setFaceRect(int index, RectF faceRect) {
		if (faceRect == null) {
			return;
		}
		float left = faceRect.left;
		float top = faceRect.top;
		float width = faceRect.width();
		float height = faceRect.height();
		nativeSetFaceRect(nativeInstance, index, new float[] {left, top, width, height});
	}

	/**
	 * Sends the constant's id, so UNDEFINE_GENDER sends -1; a null value throws
	 * NullPointerException.
	 */
	public void setGender(int attrArrayIndex, RtEffectGender value) {
		nativeSetGender(nativeInstance, attrArrayIndex, value.id);
	}

	public void setHasGlasses(int attrArrayIndex, int value) {
		nativeSetHasGlasses(nativeInstance, attrArrayIndex, value);
	}

	public void setPitchAngle(int attrArrayIndex, float pitchAngle) {
		nativeSetPitchAngle(nativeInstance, attrArrayIndex, pitchAngle);
	}

	public void setRace(int attrArrayIndex, RtEffectRace value) {
		nativeSetRace(nativeInstance, attrArrayIndex, value.id);
	}

	public void setRollAngle(int attrArrayIndex, float rollAngle) {
		nativeSetRollAngle(nativeInstance, attrArrayIndex, rollAngle);
	}

	public void setYawAngle(int attrArrayIndex, float yawAngle) {
		nativeSetYawAngle(nativeInstance, attrArrayIndex, yawAngle);
	}

	/**
	 * Each face must have 2D landmarks, because the result of getFaceLandmark2D is dereferenced
	 * without a null check; only the first landmark is printed.
	 */
	@Override
	public String toString() {
		String description = "\nfaceCount: " + getFaceCount() + "\ndetect image width: " + getDetectWidth() + "; " + "height: " + getDetectHeight();
		for (int i = 0; i < getFaceCount(); ++i) {
			description = description + "\n" + "{" + "\n  " + "landmarks2D count: " + getFaceLandmark2D(i).length + "; " + "landmarks2D: " + getFaceLandmark2D(i)[0] + ";\n  "
					+ "age: " + getAge(i) + "; " + "race: " + getRace(i) + "; " + "Gender: " + getGender(i) + ";" + "\n" + "}";
		}
		return description;
	}

	/**
	 * The ids match the codes that getGender decodes, so setGender followed by getGender
	 * round-trips.
	 */
	public enum RtEffectGender {
		UNDEFINE_GENDER(-1),
		FEMALE(0), MALE(1);

		public int id;

		RtEffectGender(int id) {
			this.id = id;
		}

		@Override
		public String toString() {
			// Each of the three constants has a case here, so the fallback is never reached.
			switch (this.id) {
			case -1:
				return "UNDEFINE_GENDER";
			case 0:
				return "FEMALE";
			case 1:
				return "MALE";
			}
			return super.toString();
		}
	}

	/**
	 * The ids match the codes that getRace decodes, so setRace followed by getRace round-trips.
	 */
	public enum RtEffectRace {
		UNDEFINE_SKIN_RACE(-1),
		BLACK_SKIN_RACE(0), WHITE_SKIN_RACE(1), YELLOW_SKIN_RACE(2);

		public int id;

		RtEffectRace(int id) {
			this.id = id;
		}

		@Override
		public String toString() {
			switch (this.id) {
			case -1:
				return "UNDEFINE_SKIN_RACE";
			case 0:
				return "BLACK_SKIN_RACE";
			case 1:
				return "WHITE_SKIN_RACE";
			case 2:
				return "YELLOW_SKIN_RACE";
			}
			return super.toString();
		}
	}
}
