/*
 * Draws a scrolling waveform on a surface from short samples pushed in through addData, which
 * queues every tenth sample in a queue shared by all instances. A drawing thread, started when the
 * surface is created, sets up the paint and two off-screen bitmaps. It then keeps polling the
 * queue, extending a line in whichever bitmap is current, and copies both bitmaps onto the
 * surface, shifted so the newest point sits at the right edge. When the pen passes the view's
 * width it returns to x 0, the bitmaps swap roles and the new current one is cleared. Destroying
 * the surface stops the loop and empties the queue.
 */
package com.dw.chopsticksdoctor.ksutils.echometer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dw.chopsticksdoctor.ksutils.BaseEcgView;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 心音波形图的View
 */

public class EchometerWaveView extends BaseEcgView implements SurfaceHolder.Callback {
    private static final int ECG_MAX = 4096;
    public static final float MS_TIME = 1000F;
    /**
     * Written by startThread and stopThread on the caller's thread and read by the drawing thread
     * on each pass, hence volatile; false ends the loop and stops drawWave from drawing.
     */
    public volatile boolean isRunning;
    private int wavePerCount = 80;
    private static final float ECG_Y_RATIO = 0.28971398F;
    private SurfaceHolder surfaceHolder;
    private Canvas canvas;
    private Thread drawThread;
    /**
     * Two full-view back buffers: isDraw2 picks the one receiving new segments, while the other
     * still holds the previous screen width of wave.
     */
    private Canvas backCanvas1, backCanvas2;
    private Bitmap backBitmap1, backBitmap2;
    private Rect rect;
    private Paint wavePaint;
    private int waveWidgetWidth, waveWidgetHeight;

    private static final int DEFAULT_ECG_COUNT = 80;
    /**
     * Pen position in back-buffer pixels, carried from one frame to the next; startX0 also sets
     * how far the composed image is shifted left.
     */
    private int startX0, startY0;
    private int yOffset0;
    /**
     * Set only in surfaceDestroyed and never cleared here; once set, resetCanvas does nothing.
     */
    private boolean isDestroy;
    /**
     * Samples drawn per frame. It starts at 0, so nothing is drawn until the queue first holds
     * more than 50 samples; after that the loop keeps it between 1 and 5.
     */
    private int cacheSize;

    private float waveXOffset = 0;
    private float zoom = 1;
    private float lockWidth;

    // 待绘制的波形数据
    private static Queue<Short> wave0Data = new ConcurrentLinkedQueue<>();

    boolean isDraw2;

    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            initAttributes();
            initWaveDraw();
            while (isRunning) {
                if (wave0Data.size() > 0) {
                    startDrawWaveGroup0();
                }
                // 根据队列积压的数据量调整每次绘制的点数
                if (wave0Data.size() > 50 && cacheSize < 5) {
                    cacheSize += 1;
                } else if (wave0Data.size() < 30 && cacheSize > 1) {
                    cacheSize -= 1;
                }
            }
            // Runs only if surfaceDestroyed set the flag before this check; a null canvas means no
            // frame was ever locked, and the bitmaps are left alone.
            if (isDestroy) {
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    backBitmap1.recycle();
                    backBitmap2.recycle();
                }
            }
        }
    };

    public EchometerWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Order matters: stopThread clears the queue and back buffers through resetCanvas, which
        // does nothing once isDestroy is true.
        stopThread();
        isDestroy = true;
    }

    /**
     * 初始化相关属性
     */
    private void initAttributes() {
        rect = new Rect();
        wavePaint = new Paint();
        wavePaint.setStrokeWidth(1.5f);
        wavePaint.setColor(Color.parseColor("#7CFC00"));
        wavePaint.setAntiAlias(false);

        lockWidth = 1.7730496F;
        waveXOffset = lockWidth / wavePerCount;
    }


    /**
     * 初始化图像相关变量
     */
    private void initWaveDraw() {
        // Bitmaps match the view size when the thread starts and are not rebuilt on later size
        // changes; a zero width or height makes Bitmap.createBitmap throw.
        waveWidgetWidth = getWidth();
        waveWidgetHeight = getHeight();
        backCanvas1 = new Canvas();
        backBitmap1 = Bitmap.createBitmap(waveWidgetWidth, waveWidgetHeight, Bitmap.Config.ARGB_8888);
        backCanvas1.setBitmap(backBitmap1);
        backCanvas2 = new Canvas();
        backBitmap2 = Bitmap.createBitmap(waveWidgetWidth, waveWidgetHeight, Bitmap.Config.ARGB_8888);
        backCanvas2.setBitmap(backBitmap2);
        rect.set(0, 0, waveWidgetWidth, waveWidgetHeight);

        // 波形起始点X轴位置
        startX0 = (int) 23.64066193853428 + 1;

        //波形的高度及起始点Y轴位置
        startY0 = waveWidgetHeight / 2;
        yOffset0 = waveWidgetHeight / 2;//波形的起始点
    }

    @Override
    public void startThread() {
        // isRunning is set first so a thread that is still alive keeps looping; a new thread is
        // created only when none exists or the previous one has ended.
        isRunning = true;
        if (drawThread == null) {
            drawThread = new Thread(drawRunnable);
            drawThread.start();
        } else if (!drawThread.isAlive()) {
            drawThread = new Thread(drawRunnable);
            drawThread.start();
        }
    }

    @Override
    public void stopThread() {
        isRunning = false;
        resetData();
    }

    public void resetCanvas() {
        if (!isDestroy) {
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            if (backCanvas1 != null) {
                backCanvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            if (backCanvas2 != null) {
                backCanvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        }

    }

    /**
     * 线程绘制波形数据
     */
    private void startDrawWaveGroup0() {

        int wavePerCount1 = this.wavePerCount;
        int waveWidgetWidth1 = this.waveWidgetWidth;
        float waveXOffset1 = this.waveXOffset;
        float zoom1 = this.zoom;
        int startX1 = this.startX0;
        boolean isZoom = false;
        //屏幕满了
        if ((int) (wavePerCount1 * waveXOffset1 * zoom1) + startX1 > waveWidgetWidth1) {
            wavePerCount1 = (int) ((waveWidgetWidth1 - startX1) / (waveXOffset1 * zoom1));
            isZoom = true;
        }

        // A null canvas skips the frame before any sample is polled, so no samples are lost.
        canvas = surfaceHolder.lockCanvas(rect);
        if (canvas == null) return;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        //波形的绘制
        Point point = drawWave(startX0, startY0, wave0Data, yOffset0, 0, wavePerCount1);
        this.startX0 = point.x;
        startY0 = point.y;

        //创建一个幕布，在把波形绘制的上面
        if (isDraw2) {
            canvas.drawBitmap(backBitmap1, 0 - startX0, 0, wavePaint);
            canvas.drawBitmap(backBitmap2, waveWidgetWidth - startX0, 0, wavePaint);
        } else {
            canvas.drawBitmap(backBitmap2, 0 - startX0, 0, wavePaint);
            canvas.drawBitmap(backBitmap1, waveWidgetWidth - startX0, 0, wavePaint);
        }
        surfaceHolder.unlockCanvasAndPost(canvas);
        // The wrap happens after posting, so the frame that reaches the edge is shown first;
        // startY0 is kept, so the line continues from the same height in the freshly cleared
        // buffer.
        if (isZoom) {
            startX0 = 0;
            isDraw2 = !isDraw2;
            if (isDraw2) {
                backCanvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            } else {
                backCanvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        }
    }


    /**
     * 画点的时候把x方向和y方向的坐标点回传回来
     *
     * @param startX    起点x坐标
     * @param startY    起点y坐标
     * @param waveData  数据
     * @param yOffset   点的偏移
     * @param dataGroup 第几组数据
     * @param wavePerCount 点数
     * @return Point
     */
    private Point drawWave(int startX, int startY, Queue<Short> waveData, int yOffset,
                           int dataGroup, int wavePerCount) {
        Point point = new Point(startX, startY);
        int x0 = startX, y0 = startY, x1 = 0, y1 = 0;
        try {
            short val;
            for (int i = 0; i < cacheSize; i++) {
                if (isRunning) {
                    // waveXOffset × 180 ≈ 3.99, so x1 = x0 + 4 at zoom 1. x1 steps from
                    // x0, so each sample in one call advances x.
                    x1 = Math.round((x0 + waveXOffset * 180 * zoom));
                    // poll returns null on an empty queue, and unboxing it throws
                    // NullPointerException, which is caught below; a short queue therefore ends
                    // the batch early, with point at the last drawn sample.
                    val = waveData.poll();
                    y1 = getCoordinateValue(val, 4) + yOffset;
                    // Clamps y into the band for dataGroup, which with dataGroup 0 is 0 to the
                    // view height.
                    if (y1 < waveWidgetHeight * dataGroup) {
                        // Y轴坐标不能越界
                        y1 = waveWidgetHeight * dataGroup;
                    } else if (y1 > waveWidgetHeight * dataGroup + waveWidgetHeight) {
                        // Y轴坐标不能越界
                        y1 = waveWidgetHeight * dataGroup + waveWidgetHeight;
                    }

                    if (isDraw2) {
                        backCanvas2.drawLine(x0, y0, x1, y1, wavePaint);
                    }else {
                        backCanvas1.drawLine(x0, y0, x1, y1, wavePaint);
                    }
                    x0 = x1;
                    y0 = y1;
                }
                point.x = x0;
                point.y = y0;
            }
        } catch (Exception ed) {
            ed.printStackTrace();
        }
        return point;
    }


    @Override
    public void resetData() {
        // Restarts the every-tenth count in addData from zero.
        size = 0;
        wave0Data.clear();
        resetCanvas();
    }

    @Override
    public void addEcgData(int data, int dataGroup) {
    }
    double size;
    public void addData(short data) {
        size++;
        // Of calls 1 to 20, only the 10th and 20th samples are queued, and only while running;
        // calls made while stopped still advance the count.
        if (isRunning&&size%10==0) {
            wave0Data.add(data);
        }
    }

    /**
     * Truncates toward zero: 1000 × 0.28971398 × 4 / 300 ≈ 3.86 gives 3, so that sample sits 3
     * pixels below the baseline.
     */
    private int getCoordinateValue(int value, float yUnit) {
        return (int) (value * ECG_Y_RATIO * yUnit / 300);
    }

    @Override
    public void setWaveSpeed(float waveSpeed) {

    }

    @Override
    public void setWaveGain(float gain) {

    }

}
