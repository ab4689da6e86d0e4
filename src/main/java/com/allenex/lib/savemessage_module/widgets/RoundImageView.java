/*
 * Draws an ImageView's drawable clipped to a circle, with an optional coloured or white frame.
 * Setting a drawable or resource allocates a square off-screen bitmap whose side is the image's
 * shorter side. onDraw masks the image into that square with SRC_IN, then scales the result to the
 * view bounds. Until an image is set, drawing falls back to the plain ImageView. setFrameColor
 * only stores the frame type, which is read on every draw.
 */
package com.allenex.lib.savemessage_module.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.allenex.lib.base_module.view.BaseImageView;

public class RoundImageView extends BaseImageView {
    private Paint mPaintImage;
    private Paint mPaintFrame;
    /**
     * The four colours of the sweep gradient used for the COLOURS frame.
     */
    private static final int[] FRAME_COLOR = new int[]{0xFFE9E556, 0xFF7CDFCC, 0xFFE5E13A, 0xFFA3DB63};
    private Shader mShader;
    /**
     * Holds the shorter side of the image, not a radius; circles are drawn at half of it.
     */
    private int mCircleRadius = 1;
    /**
     * Square target for the masked image, sized in setImageDrawable and setImageResource.
     */
    private Bitmap mCircleBitmap;
    private Rect mRectSrc;
    private Rect mRectDest;
    private FrameType mFrameType;

    public enum FrameType {COLOURS, WHITE, NULL} //枚举 彩色颜色、白色颜色、无颜色 3种

    // 三个参数的构造函数
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRectSrc = new Rect();
        mRectDest = new Rect();
        // No frame until setFrameColor is called.
        mFrameType = FrameType.NULL;
        mPaintImage = new Paint();
        // The gradient sweeps around the canvas origin (0,0).
        mShader = new SweepGradient(0, 0, FRAME_COLOR, null);
        mPaintFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
        // FIT_XY matters only for the fallback drawing through super.onDraw.
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    //默认的构造函数
    public RoundImageView(Context context) {
        this(context, null);
    }

    //两个参数的构造函数
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 重写onDraw函数
    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleBitmap != null) { //Bitmap不为null，画圆
            // Source is the whole square and destination is the whole view, so a 200x200 square
            // drawn into a 100x100 view is scaled by half.
            mRectSrc.set(0, 0, mCircleBitmap.getWidth(), mCircleBitmap.getHeight());
            mRectDest.set(0, 0, getWidth(), getHeight());
            Drawable drawable = getDrawable();
            if (drawable != null) {
                Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                mCircleRadius = Math.min(bmp.getWidth(), bmp.getHeight());
                if (mFrameType == FrameType.WHITE) {
                    // Draws onto the view canvas before the masked image. Its white fill is set in
                    // the WHITE case of getCircleBitmap.
                    canvas.drawCircle(mCircleRadius / 2, mCircleRadius / 2, mCircleRadius / 2, mPaintFrame);
                }
                getCircleBitmap(bmp); //获取圆形图
                // Resetting clears the SRC_IN transfer mode left by getCircleBitmap, so the square
                // is drawn normally here, and the next mask circle starts from a plain paint.
                mPaintImage.reset();
                canvas.drawBitmap(mCircleBitmap, mRectSrc, mRectDest, mPaintImage);
            }
        } else {
            super.onDraw(canvas); //Bitmap为null，按默认的画
        }
    }

    /**
     * 设置边框颜色
     *
     * @param frameType : FrameType枚举中的一个参数
     */
    public void setFrameColor(FrameType frameType) {
        // Takes effect on the next draw, since nothing here calls invalidate.
        mFrameType = frameType;
    }

    //设置图片——Bitmap类型
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // ImageView hands the bitmap on to setImageDrawable below, which prepares a fresh mask
        // target, so the given bitmap stays untouched.
        super.setImageBitmap(bitmap);
    }


    @Override
    //设置图片——Drawable类型
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            // For a 200x300 image, the side becomes 200 and a 200x200 ARGB_8888 square is
            // allocated.
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            mCircleRadius = Math.min(bmp.getWidth(), bmp.getHeight());
            mCircleBitmap = Bitmap.createBitmap(mCircleRadius, mCircleRadius, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    //设置图片——resId为图片的id
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        // The drawable is fetched again here so its bitmap size can set up the circle square.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), resId);
        if (drawable != null) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            mCircleRadius = Math.min(bmp.getWidth(), bmp.getHeight());
            mCircleBitmap = Bitmap.createBitmap(mCircleRadius, mCircleRadius, Bitmap.Config.ARGB_8888);
        }
    }

    //画一个圆形的图
    private void getCircleBitmap(Bitmap bmp) {
        // Works in image pixels: the mask circle is drawn first, then the image with SRC_IN keeps
        // only the pixels inside it.
        final Canvas canvas = new Canvas(mCircleBitmap);
        final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        mPaintImage.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        mPaintImage.setColor(0xFF424242);
        switch (mFrameType) {
            case COLOURS:
                // Integer division shrinks the mask to leave a ring for the frame; for a side of
                // 200, 200/16 gives 12, so the radius is 100 - 12 = 88.
                float stopWidth = mCircleRadius / 16;
                canvas.drawCircle(mCircleRadius / 2, mCircleRadius / 2, mCircleRadius / 2 - stopWidth, mPaintImage);
                break;
            case WHITE:
                mPaintFrame.setStyle(Paint.Style.FILL);
                mPaintFrame.setColor(Color.WHITE);
                // For a side of 200, 200/32 gives 6, so the mask radius is 94.
                float strokeWidth = mCircleRadius / 32;
                canvas.drawCircle(mCircleRadius / 2, mCircleRadius / 2, mCircleRadius / 2 - strokeWidth, mPaintImage);
                break;
            default:
                // With no frame, the mask fills the square, so a side of 200 gives a circle of
                // radius 100 centred at (100,100).
                canvas.drawCircle(mCircleRadius / 2, mCircleRadius / 2, mCircleRadius / 2, mPaintImage);
                break;
        }
        // SRC_IN keeps the image only where the mask circle already has pixels.
        mPaintImage.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, rect, rect, mPaintImage);
        // The gradient ring is stroked after the image, so it lies on top of the masked edge.
        if (mFrameType == FrameType.COLOURS) {
            mPaintFrame.setStyle(Paint.Style.STROKE);
            mPaintFrame.setAntiAlias(true);
            mPaintFrame.setShader(mShader);
            canvas.drawCircle(mCircleRadius / 2, mCircleRadius / 2, mCircleRadius / 2, mPaintFrame);
        }


    }


}
