/*
 * Carries the outcome of a face analysis call: the source image size and orientation, a normalize
 * flag, one MTFace per detected face, separate MTPartFace arrays for left eyes, right eyes and
 * mouths, and the run time. Its static helpers are thin wrappers over private native methods. The
 * compare and search helpers return null or -1.0f for missing input before reaching native code.
 * The warp, rotate, interpolate and convert helpers forward their arguments unchanged. clone
 * produces a deep copy of the object-valued fields.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule;

import android.graphics.PointF;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineSize;

import java.util.ArrayList;

/**
 * 人脸识别结果结构体
 * @see MTFace
 */
public class MTFaceResult implements Cloneable{
	/** 原始图像宽高（未缩放，未旋转）*/
	public MTAiEngineSize size;

	/** 是否对图像进行归一化处理*/
	public  boolean normalize;

	/** 原始图像旋转角度*/
	public int orientation;

	/** 所有人脸数据*/
	public MTFace[] faces;

	/** 左眼瞳孔数据*/
	public MTPartFace[] leftEyes;

	/** 右眼瞳孔数据*/
	public MTPartFace[] rightEyes;

	/** 所有口型数据*/
	public MTPartFace[] mouths;

	/** 运行时间*/
	public float runTime;

	/**
	 * Returns null without calling native code when the feature list is null or empty or
	 * faceWithRectInfo is null, so callers have to null-check the result; otherwise the native
	 * array is returned as is.
	 */
	public static float[] batchCompare(ArrayList<float[]> features, float[] faceWithRectInfo) {
		if (features == null || features.isEmpty()) {
			return null;
		}
		if (faceWithRectInfo == null) {
			return null;
		}
		return nativeBatchCompare(features, faceWithRectInfo);
	}

	/**
	 * Uses a fixed threshold of 0.5f, so searchFace(list, info) behaves exactly like
	 * searchFace(list, info, 0.5f).
	 */
	public static int[] searchFace(ArrayList<float[]> features, float[] faceWithRectInfo) {
		return searchFace(features, faceWithRectInfo, 0.5f);
	}

	/**
	 * Unlike batchCompare, this rejects only a null list: an empty list still reaches
	 * nativeSearchFace. Null inputs yield null rather than an empty array.
	 */
	public static int[] searchFace(ArrayList<float[]> features, float[] faceWithRectInfo, float threshold) {
		if (features == null) {
			return null;
		}
		if (faceWithRectInfo == null) {
			return null;
		}
		return nativeSearchFace(features, faceWithRectInfo, threshold);
	}

	/**
	 * A null argument yields -1.0f instead of a native call, so callers see -1.0f whenever either
	 * input is missing.
	 */
	public static float compare(float[] feature, float[] faceWithRectInfo) {
		if (feature == null) {
			return -1.0f;
		}
		if (faceWithRectInfo == null) {
			return -1.0f;
		}
		return nativeCompare(feature, faceWithRectInfo);
	}

	/**
	 * Passes 0.0f for offsetX, offsetY, scaleX and scaleY, so this is the seven-argument form with
	 * all four set to zero.
	 */
	public static boolean WarpFaceByFacePoints(MTAiEngineImage inputImage, MTAiEngineImage outputImage, PointF[] facePoints) {
		return WarpFaceByFacePoints(inputImage, outputImage, facePoints, 0.0f, 0.0f, 0.0f, 0.0f);
	}

	/**
	 * No argument checks happen on the Java side: null images or points go straight to native
	 * code, and the boolean result is returned unchanged.
	 */
	public static boolean WarpFaceByFacePoints(MTAiEngineImage inputImage, MTAiEngineImage outputImage, PointF[] facePoints, float offsetX, float offsetY, float scaleX, float scaleY) {
		return nativeWarpFaceByFacePoints(inputImage, outputImage, facePoints, offsetX, offsetY, scaleX, scaleY);
	}

	public static PointF[] RotateFacePoints(PointF[] inputFacePoints, int width, int height) {
		return nativeRotateFacePoints(inputFacePoints, width, height);
	}

	public static float[] RotateLipMaskMatrix(int inWidth, int inHeight, int outWidth, int outWidth1, int top, int left, float[] matrix) {
		return nativeRotateLipMaskMatrix(inWidth, inHeight, outWidth, outWidth1, top, left, matrix);
	}

	/**
	 * alpha10000 is handed to the native alpha parameter without any conversion, and the nested
	 * list comes directly from native code.
	 */
	public static ArrayList<ArrayList<PointF>> InterpFacePoints(PointF[] inputFacePoints, PointF[] outputFacePoints, int alpha10000) {
		return nativeInterpFacePoints(inputFacePoints, outputFacePoints, alpha10000);
	}

	public static PointF[] Convert171FacePoints(PointF[] facePoints) {
		return nativeConvert171FacePoints(facePoints);
	}

	public static PointF[] Convert83FacePoints(PointF[] facePoints) {
		return nativeConvert83FacePoints(facePoints);
	}

	private static native float[] nativeBatchCompare(ArrayList<float[]> features, float[] faceWithRectInfo);

	private static native int[] nativeSearchFace(ArrayList<float[]> features, float[] faceWithRectInfo, float threshold);

	private static native float nativeCompare(float[] feature, float[] faceWithRectInfo);

	private static native boolean nativeWarpFaceByFacePoints(MTAiEngineImage inputImage, MTAiEngineImage outputImage, PointF[] facePoints, float offsetX, float offsetY, float scaleX, float scaleY);

	private static native PointF[] nativeRotateFacePoints(PointF[] inputFacePoints, int width, int height);

	private static native float[] nativeRotateLipMaskMatrix(int inWidth, int inHeight, int outWidth, int outWidth1, int top, int left, float[] matrix);

	private static native ArrayList<ArrayList<PointF>> nativeInterpFacePoints(PointF[] inputFacePoints, PointF[] outputFacePoints, int alpha);

	private static native PointF[] nativeConvert171FacePoints(PointF[] facePoints);

	private static native PointF[] nativeConvert83FacePoints(PointF[] facePoints);

	/**
	 * Replaces what super.clone would share. size is rebuilt from its width and height, and each
	 * non-empty array of faces, left eyes, right eyes and mouths becomes a new array of element
	 * clones. normalize, orientation and runTime are primitives already copied by super.clone. A
	 * null or zero-length array keeps the original reference. Each element is dereferenced, so a
	 * null entry in a non-empty array makes clone throw NullPointerException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		MTFaceResult faceResult = (MTFaceResult)super.clone();
		if(faceResult == null){
			return faceResult;
		}
		if(null != size){
			faceResult.size = new MTAiEngineSize(size.width,size.height);
		}
		if(null != faces && faces.length > 0){
			MTFace[] faceList = new MTFace[faces.length];
			for (int i = 0; i < faces.length; i++) {
				faceList[i] = (MTFace)faces[i].clone();
			}
			faceResult.faces = faceList;
		}
		// At this point faceResult.leftEyes is still this object's array, because super.clone
		// copied the reference, so testing it is the same as testing leftEyes.
		if(null != faceResult.leftEyes && faceResult.leftEyes.length > 0){
			MTPartFace[] leftEyeList = new MTPartFace[leftEyes.length];
			for (int i = 0; i < leftEyes.length; i++) {
				leftEyeList[i] = (MTPartFace)leftEyes[i].clone();
			}
			faceResult.leftEyes = leftEyeList;
		}
		if(null != rightEyes && rightEyes.length > 0){
			MTPartFace[] rightEyeList = new MTPartFace[rightEyes.length];
			for (int i = 0; i < rightEyes.length; i++) {
				rightEyeList[i] = (MTPartFace)rightEyes[i].clone();
			}
			faceResult.rightEyes = rightEyeList;
		}
		if(null != faceResult.mouths && faceResult.mouths.length > 0){
			MTPartFace[] mouthList = new MTPartFace[mouths.length];
			for (int i = 0; i < mouths.length; i++) {
				mouthList[i] = (MTPartFace)mouths[i].clone();
			}
			faceResult.mouths = mouthList;
		}
		return faceResult;
	}
}
