/*
 * Positions a menu item on a parabola that opens toward negative x. calcularFocoVertice stores the
 * vertex (vX, vY) and the parameter p from the menu height. Each draw pass calls getXval, which
 * turns the view's vertical center into a horizontal shift and records where the touch square
 * starts. onTouchEvent checks an up event against that square and reports the view's tag as the
 * item id. calcularFocoVertice must run before drawing so that p is non-zero.
 */
package com.att.miatt.Modulos.mHome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;

public class MenuView extends LinearLayout {

    private int h = 0;
    private int w = 0;
    private float fullAngelFactor = 30f;
    private float fullScaleFactor = 1f;
    int fX = 0;
    int fY = 0;
    int vX = 0;
    int vY = 0;
    int p = 0;
    double p1X = 0;
    double p1Y = 0;
    double p2X = 0;
    double p2Y = 0;
    double p3X = 0;
    double p3Y = 0;
    double cpX = 0;
    double cpY = 0;
    double r = 0;
    int itemWidth = 70;
    int offset = 140;
    int touchX = 0;
    int count = 0;


    ArcMenu.onItemMenuClickListener listener;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This triggers the listeners when an item in the menu has been touched
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();
            if (isInTouchArea(touchX, touchY)) {

                // The tag must hold the menu item id as an Integer; it is unboxed here and passed
                // straight to the listener set through setListener.
                int menuItemId = (int) getTag();
                listener.onItemMenuClick(menuItemId);

            }
        }
        // Returning true for every action, the down event included, keeps this view receiving the
        // gesture, so the later up event reaches it.
        return true;
    }

    void writeY() {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();

        itemWidth = Utils.getAdjustedSizeH(70);
        int top = this.getTop();

        // Shifts everything the children draw by the parabola x for this view's current height, so
        // items slide along the curve as they move; restore below undoes the shift.
        canvas.translate(getXval(), 0);

        writeY();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F0E0E0E0"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth((int) (1.4 * itemWidth));

        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Calculates the focus and vertex of the parabola the menu items follow
     *
     * @param w x coordinate of the focus
     * @param h height of the menu
     */
    void calcularFocoVertice(int w, int h) {
        this.h = h;
        this.fX = w;
        fY = h / 2;
        vY = h / 2;
        // Example: h = 480 gives vY = 240, vX = 100 and p = -100, so the tip of the curve lies 100
        // px in at mid-height.
        vX = (int) (h / 4.8);
        //decide la curvatura.
        this.p = -vX;
        p1X = h;
        p1Y = w / 2;
        p2X = 0;
        p2Y = 0;
        p3X = h;
        p3Y = 0;

        r = h / 2;
        cpX = -r - ((int) (2.0 * itemWidth)) * 2;
        cpY = r;

    }

    /**
     * @param touchX X coordinate of the touch event
     * @param touchY Y coordinate of the touch event
     */
    boolean isInTouchArea(int touchX, int touchY) {
        Rect area = new Rect(this.touchX, 0, this.touchX + this.itemWidth, this.itemWidth);
        return area.contains(touchX, touchY);
    }

    /**
     * Gets the X value of the menu
     *
     * @return X
     */
    public int getXval() {
        // y is the view's vertical center measured from the vertex height. x = y²/(4p) + vX is vX
        // at the vertex and shrinks as y grows because p is negative. Example: vX = 100, p = -100,
        // center 340, vY 240 gives y = 100 and x = 10000 / -400 + 100 = 75.
        float y = (getY() + getHeight() / 2) - vY;

        int x = (int) ((Math.pow(y, 2)) / (4 * p) + vX);  //p =-1* vX => p + vX = 0 , vX=-p

        itemWidth = Utils.getAdjustedSizeH(70);
        offset = 140;
        // offset follows screen height: below 980 gives 100, above 1300 gives 200, above 2000
        // gives 250, otherwise 140.
        if (Singleton.getInstance().getScreenHeight() < 980)
            offset = 100;

        if (Singleton.getInstance().getScreenHeight() > 1300)
            offset = 200;

        if (Singleton.getInstance().getScreenHeight() > 2000)
            offset = 250;


        // Pulling x back by 80% of itemWidth sets the left edge for both drawing and the touch
        // square; x = 75 with itemWidth 70 gives 19.
        touchX = x - (int) (itemWidth * (0.80));
        return touchX;
    }

    public ArcMenu.onItemMenuClickListener getListener() {
        return listener;
    }

    public void setListener(ArcMenu.onItemMenuClickListener listener) {
        this.listener = listener;
    }


}
