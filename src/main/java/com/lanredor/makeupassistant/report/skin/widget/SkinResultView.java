/*
 * Draws a skin-analysis report over a gender-specific face template. setData picks the template
 * image, contour and face box for the gender, then maps the detector's acne and fleck boxes into
 * view fractions: each box is expressed relative to the detected face rectangle and placed inside
 * the template's face box. Boxes whose centre falls outside the contour are shifted sideways using
 * the point that GeometryUtil.isInsideContour moves. onDraw then draws dark-circle and blackhead
 * overlays when flagged and one marker per stored box, outlining the contour and face box only in
 * tester builds.
 */
package com.lanredor.makeupassistant.report.skin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lanredor.core.types.FaceData;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis2.AnalysisFilePaths;
import com.lanredor.makeupassistant.bean.SkinAnalysisNativeResult;
import com.lanredor.makeupassistant.bean.result.AssistantAnalysisResult;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.widget.ratio.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class SkinResultView extends RatioImageView {

	// 脸部轮廓的原始点(男)
	private static final PointF[] maleContourPoints = { new PointF(0.35f, 0.19823788f), new PointF(0.44444445f, 0.22026432f), new PointF(0.55f, 0.22026432f), new PointF(0.67777777f, 0.22026432f), new PointF(0.7111111f, 0.26872247f),
			new PointF(0.73333335f, 0.34361234f), new PointF(0.7277778f, 0.40969163f), new PointF(0.71666664f, 0.4801762f), new PointF(0.7f, 0.5462555f), new PointF(0.6722222f, 0.59911895f), new PointF(0.62777776f, 0.6475771f),
			new PointF(0.5777778f, 0.69603527f), new PointF(0.4888889f, 0.7092f), new PointF(0.42777777f, 0.7048458f), new PointF(0.37777779f, 0.6696035f), new PointF(0.33333334f, 0.62995595f), new PointF(0.3f, 0.5859031f),
			new PointF(0.2777778f, 0.5330396f), new PointF(0.2611111f, 0.46696034f), new PointF(0.25555557f, 0.3876652f), new PointF(0.26666668f, 0.31277534f), new PointF(0.2888889f, 0.24669604f) };

	// 脸部轮廓的原始点(女)
	private static final PointF[] femaleContourPoints = { new PointF(0.33888888f, 0.24669604f), new PointF(0.46666667f, 0.23788546f), new PointF(0.5888889f, 0.23348017f), new PointF(0.6611111f, 0.25110132f),
			new PointF(0.71666664f, 0.29955947f), new PointF(0.73333335f, 0.3524229f), new PointF(0.75f, 0.4185022f), new PointF(0.73888886f, 0.49779737f), new PointF(0.7222222f, 0.55947137f), new PointF(0.6888889f, 0.6123348f),
			new PointF(0.65f, 0.6563877f), new PointF(0.6f, 0.69162995f), new PointF(0.5388889f, 0.72246695f), new PointF(0.48333332f, 0.7312775f), new PointF(0.41666666f, 0.69162995f), new PointF(0.3611111f, 0.65198237f),
			new PointF(0.32222223f, 0.6167401f), new PointF(0.28333333f, 0.5638766f), new PointF(0.25555557f, 0.49339208f), new PointF(0.25555557f, 0.40969163f), new PointF(0.27222222f, 0.33920705f), new PointF(0.2888889f, 0.2907489f) };

	// 脸框(男，女)
	private static final RectF maleFaceRect = new RectF(0.30000f, 0.32599f, 0.68330f, 0.62990f);
	/**
	 * Contours and face boxes are fractions of the view size, 0 to 1 on each axis; setData maps
	 * the detected face into one of these boxes.
	 */
	private static final RectF femaleFaceRect = new RectF(0.32220f, 0.37885f, 0.67770f, 0.65630f);

	private boolean needsPrepare = true;

	/**
	 * Set only by onSizeChanged; until then both are 0, so scaleRect turns every marker box into
	 * an empty rect at the origin.
	 */
	private int viewWidth;
	private int viewHeight;

	private Path path = new Path();

	private Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private FaceData.MTGender gender;

	private SkinAnalysisNativeResult analysisResult;
	private RectF faceRect;
	private boolean hasBlackEye;
	private boolean hasBlackHead;

	private Bitmap blackHeadBitmap;
	private Bitmap darkCircleBitmap;

	/**
	 * Rebuilt on each successful setData in view-fraction coordinates; drawMarkers converts them
	 * to pixels at draw time.
	 */
	private List<RectF> acneRects;
	private List<RectF> fleckRects;

	/**
	 * Refers to one of the shared static arrays; isInsideContour only reads the polygon and writes
	 * the point it is given, so the constants stay unchanged.
	 */
	private PointF[] contourPoints;

	private Drawable acnePointDrawable;
	private Drawable fleckPointDrawable;

	private Bitmap backBitmap;

	private Context context;

	public SkinResultView(Context context) {
		this(context, null);
	}

	public SkinResultView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SkinResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		acnePointDrawable = context.getResources().getDrawable(com.bratavel.app.BlinkHub.drawable.skin_result_ace_point);
		fleckPointDrawable = context.getResources().getDrawable(com.bratavel.app.BlinkHub.drawable.skin_result_flect_point);

		redPaint.setColor(0xFFFF0000);
		redPaint.setStyle(Style.STROKE);
		redPaint.setStrokeWidth(2f);

		dashPaint.setColor(Color.BLACK);
		dashPaint.setStyle(Style.STROKE);
		// Dashes of 8 px drawn, then 8 px skipped, starting at phase 0.
		PathEffect effect = new DashPathEffect(new float[] { 8, 8 }, 0);
		dashPaint.setPathEffect(effect);

		textPaint.setTextSize(33);
		textPaint.setColor(Color.WHITE);
	}

	/**
	 * 对rect按照(x', y') = (x * s, y * s)转换
	 * 
	 * @param scaleX
	 * @param scaleY
	 * @param rect
	 * @return
	 */
	private RectF scaleRect(float scaleX, float scaleY, RectF rect) {
		// Fractions times view size give pixels, e.g. left 0.3 in a 600 px wide view becomes 180.
		float left = scaleX * rect.left;
		float top = scaleY * rect.top;
		float right = scaleX * rect.right;
		float bottom = scaleY * rect.bottom;
		return new RectF(left, top, right, bottom);
	}

	// 画face rect
	private void drawFaceRect(Canvas canvas, RectF rect) {
		canvas.drawRect(rect, redPaint);
	}
	
	// Draw black head(鼻子)
	private void drawBlackHead(Canvas canvas) {
		// Drawn at the view's top-left corner at the bitmap's own size; nothing here fits it to
		// the view.
		canvas.drawBitmap(blackHeadBitmap, 0, 0, redPaint);
	}
	
	/** Draw face dark circle(黑眼圈) */
	private void drawDarkCircle(Canvas canvas) {
		canvas.drawBitmap(darkCircleBitmap, 0, 0, redPaint);
	}


	// 画(挑选的)轮廓
	private void drawContour(Canvas canvas) {
		// Takes the size from the canvas, whereas drawMarkers and the face box use viewWidth and
		// viewHeight from onSizeChanged.
		final int viewWidth = canvas.getWidth();
		final int viewHeight = canvas.getHeight();

		for (int i = 0; i < contourPoints.length; i++) {
			PointF start = contourPoints[i];
			// The modulo joins the last point back to the first, closing the outline.
			PointF end = contourPoints[(i + 1) % contourPoints.length];
			canvas.drawLine(viewWidth * start.x, viewHeight * start.y, viewWidth * end.x, viewHeight * end.y, redPaint);
		}
	}

	/**
	 * 在每个区域处绘制标记图标
	 * 
	 * @param canvas
	 * @param rects
	 * @param drawable
	 */
	private void drawMarkers(Canvas canvas, List<RectF> rects, Drawable drawable) {
		if (rects != null && rects.size() > 0) {
			for (RectF r : rects) {
				RectF mrect = scaleRect(viewWidth, viewHeight, r);
				float width = mrect.right - mrect.left;
				float height = mrect.bottom - mrect.top;
				// The icon is a square twice the box's shorter side: a box scaled to 10 by 18 px
				// gives a 20 px square.
				float size = Math.min(width, height) * 2;
				Rect rect = new Rect();
				// Anchored at the box's top-left corner, so the icon extends right and down past
				// the box rather than being centred on it.
				rect.set((int)mrect.left, (int)mrect.top, (int)(mrect.left + size), (int)(mrect.top + size));
				drawable.setBounds(rect);
				drawable.draw(canvas);
			}
		}
	}

	private void clearPrepare() {
		needsPrepare = false;
	}

	public void releaseBitmap() {
		if (backBitmap != null) {
			BitmapUtil.recycle(backBitmap);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (needsPrepare) {
			clearPrepare();
		}
		if (analysisResult != null) {
			// The contour and face box outlines are drawn only when the app config marks the build
			// for testers.
			if (AppConfig.getConfig().isForTester()) {
				drawContour(canvas);
				drawFaceRect(canvas, scaleRect(viewWidth, viewHeight, faceRect));
			}

			// 黑眼圈
			if (hasBlackEye) {
				drawDarkCircle(canvas);
			}

			// 黑头
			if (hasBlackHead) {
				drawBlackHead(canvas);
			}

			// 痘痘
			if (!ListUtil.isEmpty(acneRects)) {
				// Drawn after the dark-circle and blackhead bitmaps, so markers sit on top of
				// them, and fleck markers on top of acne markers.
				drawMarkers(canvas, acneRects, acnePointDrawable);
			}

			// 雀斑
			if (!ListUtil.isEmpty(fleckRects)) {
				drawMarkers(canvas, fleckRects, fleckPointDrawable);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Stored for scaleRect, which turns the fraction-based boxes into pixels during onDraw.
		viewWidth = w;
		viewHeight = h;
	}

	public void setData(AnalysisManager analysisManager) {
		if (analysisManager != null) {
			AssistantAnalysisResult result = analysisManager.getAnalysisResult();
			if (result != null) {
				// Loaded from the picture path named by the result's extend data; releaseBitmap
				// recycles it.
				backBitmap = BitmapUtil.loadBitmap(AnalysisFilePaths.picturePath(result.getExtend_data().getBack()));
				
				gender = analysisManager.getGender();
				// Any gender other than FEMALE, including null, gets the male template, contour
				// and face box.
				if (gender == FaceData.MTGender.FEMALE) {
					faceRect = femaleFaceRect;
					contourPoints = femaleContourPoints;
					setImageResource(com.bratavel.app.BlinkHub.drawable.skin_report_model_women_bg);
					blackHeadBitmap = BitmapFactory.decodeResource(context.getResources(), com.bratavel.app.BlinkHub.drawable.skin_report_model_women_blackhead_ic);
					darkCircleBitmap = BitmapFactory.decodeResource(context.getResources(), com.bratavel.app.BlinkHub.drawable.skin_report_model_women_dark_circle_ic);
				} else {
					faceRect = maleFaceRect;
					contourPoints = maleContourPoints;
					setImageResource(com.bratavel.app.BlinkHub.drawable.skin_report_model_man_bg);
					blackHeadBitmap = BitmapFactory.decodeResource(context.getResources(), com.bratavel.app.BlinkHub.drawable.skin_report_model_man_blackhead_ic);
					darkCircleBitmap = BitmapFactory.decodeResource(context.getResources(), com.bratavel.app.BlinkHub.drawable.skin_report_model_man_dark_circle_ic);
				}
				// Assigned before the face-rect check; the previous marks are cleared here, so if
				// that check fails, onDraw draws no marks.
				analysisResult = analysisManager.getSkinResult();
				hasBlackEye = false;
				hasBlackHead = false;
				if (acneRects != null) {
					acneRects.clear();
				}
				if (fleckRects != null) {
					fleckRects.clear();
				}
				if (analysisResult != null) {
					RectF rect = analysisResult.getFaceRect();
					if (rect != null) {
						// Dark circles are shown if either eye reports them.
						hasBlackEye = analysisResult.isHasBlackEyeLeft() || analysisResult.isHasBlackEyeRight();
						hasBlackHead = analysisResult.getBlackHeadCount() > 0;
						if (acneRects == null) {
							acneRects = new ArrayList<RectF>();
						} else {
							acneRects.clear();
						}
						if (fleckRects == null) {
							fleckRects = new ArrayList<RectF>();
						} else {
							fleckRects.clear();
						}
						ArrayList<RectF> acneRectOcrs = analysisResult.getAcneAcneMarkRects();
						ArrayList<RectF> fleckRectOcrs = analysisResult.getFleckMarkRects();
						// The detected face size is the divisor below; a zero width or height
						// would give infinite or NaN fractions.
						float faceWidth = rect.right - rect.left;
						float faceHeight = rect.bottom - rect.top;
						float sourceWidth = faceRect.right - faceRect.left;
						float sourceHeight = faceRect.bottom - faceRect.top;
						if (acneRectOcrs != null) {
							for (RectF r : acneRectOcrs) {
								RectF mr = new RectF();
								// Expresses the box as a fraction of the detected face: with face
								// left 100 and width 200, a box left of 150 becomes 0.25.
								mr.set((r.left - rect.left) / faceWidth, (r.top - rect.top) / faceHeight, (r.right - rect.left) / faceWidth, (r.bottom - rect.top) / faceHeight);
								// Places that fraction inside the template face box: for the
								// female box, 0.3222 + 0.25 × 0.3555 ≈ 0.4111 of the view width.
								mr.set(faceRect.left + mr.left * sourceWidth, faceRect.top + mr.top * sourceHeight, faceRect.left + mr.right * sourceWidth, faceRect.top + mr.bottom * sourceHeight);
								PointF c = new PointF(mr.centerX(), mr.centerY());
								// 不在轮廓内时水平移到轮廓上
								if (!GeometryUtil.isInsideContour(contourPoints, c)) {
									PointF n = new PointF(c.x, c.y);
									// mr is unchanged, so this difference is exactly the
									// horizontal shift applied to c, and the whole box moves by
									// it.
									float dx = (n.x - mr.centerX());
									mr.offset(dx, 0);
								}
								acneRects.add(mr);
							}
						}
						// Fleck boxes go through the same two-step mapping and contour shift as
						// the acne boxes.
						if (fleckRectOcrs != null) {
							for (RectF mr : fleckRectOcrs) {
								RectF r = new RectF();
								r.set((mr.left - rect.left) / faceWidth, (mr.top - rect.top) / faceHeight, (mr.right - rect.left) / faceWidth, (mr.bottom - rect.top) / faceHeight);
								r.set(faceRect.left + r.left * sourceWidth, faceRect.top + r.top * sourceHeight, faceRect.left + r.right * sourceWidth, faceRect.top + r.bottom * sourceHeight);
								PointF c = new PointF(r.centerX(), r.centerY());
								if (!GeometryUtil.isInsideContour(contourPoints, c)) {
									PointF n = new PointF(c.x, c.y);
									float dx = (n.x - r.centerX());
									r.offset(dx, 0);
								}
								fleckRects.add(r);
							}
						}
						// Redraws only when a face rectangle was found; otherwise the cleared
						// state waits for the next draw pass.
						invalidate();
					}
				}
			}
		}
	}
}
