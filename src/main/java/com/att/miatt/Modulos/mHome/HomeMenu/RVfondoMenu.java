/*
 * Container layout that paints a translucent light-grey ring behind its children. Each draw pass
 * rebuilds the geometry from the current width and height through calcularFocoVertice. The radius
 * is half the height and the centre sits left of the view, so only an arc shows. getXval evaluates
 * a parabola at the view's vertical centre, using the vertex and parameter from that geometry, and
 * subtracts the stroke width set while drawing. The click listener is only stored and returned
 * here.
 */
package com.att.miatt.Modulos.mHome.HomeMenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.att.miatt.Modulos.mHome.ArcMenu;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;

public class RVfondoMenu extends RelativeLayout {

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
    int stroke = 0;
    int count = 0;
    ArcMenu.onItemMenuClickListener listener;

    public RVfondoMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Provisional geometry from the adjusted size and screen height; it runs before itemWidth
        // is scaled, so cpX uses the raw 70 until dispatchDraw recomputes it.
        calcularFocoVertice((int) (Utils.getAdjustedSizeH(250) / 1.7), Singleton.getInstance().getScreenHeight());
        // Scales the 70 px base item width to the screen through Utils.getAdjustedSizeH.
        itemWidth = Utils.getAdjustedSizeH(Double.valueOf(itemWidth * 1.0).intValue());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Rebuilds the geometry from the real size on every pass, so a resize is picked up without
        // extra hooks.
        calcularFocoVertice((int) (getWidth() / 1.7), getHeight());
        getTop();

        // The ring is 1.5 item widths thick. getXval reads this value, so it subtracts zero until
        // the first draw has run.
        stroke = (int) (itemWidth * 1.5);

        writeY();
        Paint paint = new Paint();
        // ARGB colour: alpha 0x99, so the light grey is partly transparent.
        paint.setColor(Color.parseColor("#99F0F0F0"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(stroke);
        // With itemWidth 100 the stroke is 150 and the centre x is -r + 400 - 255. The ring's
        // rightmost point is therefore at x = 145, whatever the radius.
        if (Singleton.getInstance().getScreenHeight() > 1300)
            canvas.drawCircle(((float) cpX) - (int) (stroke * 1.7), ((float) cpY) + (int) (stroke * 0.0), (float) r, paint);
        else
            canvas.drawCircle(((float) cpX) - (int) (stroke * 1.7), ((float) cpY) + (int) (stroke * 0.0), (float) r, paint);
        // Children are drawn after the ring, so they appear on top of it.
        super.dispatchDraw(canvas);
    }

    void writeY() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Example with alt = 1920: fY = 960, vY = 980, vX = (int)(1920 / 4.80) = 400, p = -400, r =
     * 960, cpY = 960.
     */
    void calcularFocoVertice(int len, int alt) {
        h = alt;
        fY = alt / 2;
        fX = len;
        vY = fY + 20;
        vX = (int) (alt / 4.80);
        p = -vX;
        p1Y = len / 2;
        p1X = alt;
        p2X = 0;
        p2Y = 0;
        p3X = alt;
        p3Y = 0;
        r = fY;
        cpX = -r + (itemWidth * 4);
        cpY = r;
    }


    public int getXval() {
        // x = (centreY - vY)^2 / (4p) + vX. Because p is negative, x shrinks as the centre moves
        // away from vY. With alt 1920 and centreY 580: 160000 / -1600 + 400 = 300.
        double x = Math.pow(((getY() + (getHeight() / 2)) - vY), 2.0) / (p * 4) + vX;

        // Resets itemWidth and offset from screen-height thresholds. Later checks override earlier
        // ones: below 980 gives 100, above 1300 gives 200, above 2000 gives 250, otherwise 140.
        itemWidth = Utils.getAdjustedSizeH(70);
        offset = 140;
        if (Singleton.getInstance().getScreenHeight() < 980)
            offset = 100;

        if (Singleton.getInstance().getScreenHeight() > 1300)
            offset = 200;


        if (Singleton.getInstance().getScreenHeight() > 2000)
            offset = 250;
        // touchX keeps the same value that is returned.
        touchX = (int) x - stroke;

        return (int) x - stroke;
    }





    public ArcMenu.onItemMenuClickListener getListener() {
        return listener;
    }

    public void setListener(ArcMenu.onItemMenuClickListener listener) {
        this.listener = listener;
    }



}
