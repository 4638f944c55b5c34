import jahuwaldt.js.ParamTools.AutoParam;
import jahuwaldt.tools.math.MathTools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.measure.unit.SI;
import javax.swing.JPanel;

/**
 * The top view panel showing the wing planform.
 */
public class TopViewPanel extends JPanel implements Observer {

    private static final float DPM = 2834.6458f; // dots (pixels) per meter.

    private static final float DEFAULT_SPAN = 4.0f;
    private static final float DEFAULT_CR = 1.0f;
    private static final float DEFAULT_CT = 1.0f;
    private static final float DEFAULT_SWEEPLE = 0.0f;

    private final ResourceBundle resBundle;
    private int modelScaleDenom = 100;
    private float scale = DPM / modelScaleDenom;
    /**
     * Stroke widths are in model meters because they are drawn under the scaling transform.
     * Multiplying by modelScaleDenom cancels the 1/modelScaleDenom in scale, so the on-screen
     * width stays fixed: 0.0007 * DPM is about 1.98 px at any scale.
     */
    private Stroke thickLine = new BasicStroke(0.0007f * modelScaleDenom);
    private final float[] clDash = {0.038f * modelScaleDenom, 0.0032f * modelScaleDenom, 0.0068f * modelScaleDenom, 0.0032f * modelScaleDenom};
    private Stroke centerLine = new BasicStroke(0.00035f * modelScaleDenom, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 1.0f, clDash, 0.0f);

    private final AutoParam crParam;
    private final AutoParam ctParam;
    private final AutoParam bParam;
    private final AutoParam SweepLEParam;

    private AffineTransform at = AffineTransform.getScaleInstance(scale, scale);

    /**
     * Default constructor.
     *
     * @param resBundle A {@link ResourceBundle} object for loading UI
     * specific properties.
     * @param crParam The {@link AutoParam} object used to model the root chord
     * length.
     * @param ctParam The {@link AutoParam} object used to model the tip chord
     * length.
     * @param bParam The {@link AutoParam} object used to model the span length.
     * @param SweepLEParam The {@link AutoParam} object used to model the
     * leading edge sweep angle.
     */
    public TopViewPanel(ResourceBundle resBundle, AutoParam crParam, AutoParam ctParam, AutoParam bParam, AutoParam SweepLEParam) {
        this.resBundle = resBundle;
        this.crParam = crParam;
        this.ctParam = ctParam;
        this.bParam = bParam;
        this.SweepLEParam = SweepLEParam;

        //  Register as am Observer of all the input parameters.
        crParam.addObserver(this);
        ctParam.addObserver(this);
        bParam.addObserver(this);
        SweepLEParam.addObserver(this);

        setBackground(Color.white);
    }

    private void setScale(int modelScaleDenom) {
        this.modelScaleDenom = modelScaleDenom;
        scale = DPM / this.modelScaleDenom;

        // This is rebuilt with every scale change so the line stays about 1.98 px wide on screen.
        // The dashes below stay near 9 and 19 px, and the centre line about 1 px.
        thickLine = new BasicStroke(0.00070f * modelScaleDenom);

        clDash[0] = 0.0038f * modelScaleDenom;
        clDash[1] = 0.0032f * modelScaleDenom;
        clDash[2] = 0.0068f * modelScaleDenom;
        clDash[3] = 0.0032f * modelScaleDenom;
        centerLine = new BasicStroke(0.00035f * modelScaleDenom, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 1.0f, clDash, 0.0f);

        at = AffineTransform.getScaleInstance(scale, scale);
    }

    /**
     * Returns the denominator of the scaling factor for the current top view
     * image.
     *
     * @return The denominator of the scaling factor.
     */
    public int getScale() {
        return modelScaleDenom;
    }

    /**
     * Attempt to scale and translate the image on the panel so that the current
     * view occupies the largest possible area while staying within the panel's
     * drawing area and centered both horizontally and vertically.
     */
    public void autoScale() {
        final Dimension size = getSize();
        // Only these two corners are tested because the transform is a pure scale plus
        // translation, so the whole box fits once both opposite corners do.
        Point2D.Float pA = new Point2D.Float(getMinX(), getMinY());
        Point2D.Float pB = new Point2D.Float(getMaxX(), getMaxY());
        Point2D.Float pP = new Point2D.Float();

        //  Try zooming in first to fit the image within the current panel size.
        boolean done = false;
        // Each pass steps to the next larger 1-2-5 scale and stops on the first one where a
        // bounding-box corner lands outside the panel, so the loop ends one step too large.
        while (!done) {
            doZoomIn();
            AffineTransform t = getTransform(size);
            t.transform(pA, pP);
            if (pP.x < 0.0f || pP.x > size.width
                    || pP.y < 0.0f || pP.y > size.height) {
                done = true;
                continue;
            }
            t.transform(pB, pP);
            if (pP.x < 0 || pP.x > size.width
                    || pP.y < 0 || pP.y > size.height) {
                done = true;
            }
        }

        //  Now try zooming out from there (keeps the image as large as possible).
        done = false;
        // The first pass here always zooms out once, which undoes that overshoot; it then keeps
        // zooming out until both corners are inside. The result is the largest 1-2-5 scale that
        // fits.
        while (!done) {
            doZoomOut();
            AffineTransform t = getTransform(size);
            done = true;
            t.transform(pA, pP);
            if (pP.x < 0 || pP.x > size.width
                    || pP.y < 0 || pP.y > size.height) {
                done = false;
                continue;
            }
            t.transform(pB, pP);
            if (pP.x < 0 || pP.x > size.width
                    || pP.y < 0 || pP.y > size.height) {
                done = false;
            }
        }
    }

    //  Determine the next scale factor above the present one.
    private void doZoomIn() {
        int scaleDenom = this.getScale();
        // Truncating the base-10 log gives the decade, so scaleDenom / 10^mag is the leading
        // coefficient 1, 2 or 5. Zooming in lowers the denominator, for example 100 -> 50 -> 20 ->
        // 10.
        int mag = (int) (Math.log10(scaleDenom) + 0.1);
        int coeff;
        switch ((int) (scaleDenom / MathTools.pow10(mag))) {
            case 1:
                coeff = 5;
                mag--;
                break;
            case 2:
                coeff = 1;
                break;
            default:
                coeff = 2;
                break;
        }
        scaleDenom = (int) (coeff * MathTools.pow10(mag));
        this.setScale(scaleDenom);
    }

    //  Determine the next scale factor below the present one.
    private void doZoomOut() {
        int scaleDenom = this.getScale();
        // Zooming out raises the denominator through the same series, for example 100 -> 200 ->
        // 500 -> 1000.
        int mag = (int) (Math.log10(scaleDenom) + 0.1);
        int coeff;
        switch ((int) (scaleDenom / MathTools.pow10(mag))) {
            case 1:
                coeff = 2;
                break;
            case 2:
                coeff = 5;
                break;
            default:
                coeff = 1;
                mag++;
                break;
        }
        scaleDenom = (int) (coeff * MathTools.pow10(mag));
        this.setScale(scaleDenom);
    }

    /**
     * Paint the current wing top view into the drawable area of this Panel.
     * This method is called by the system immediately after it needs to be
     * redrawn.
     *
     * @param g The Graphics device to use for painting.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Rescaling on every paint refits the view after a resize or a parameter change.
        autoScale();

        //  Setup antialiasing...
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        final Dimension size = getSize();
        //  Draw the name of this view.
        drawViewName(g2, size);

        //  Draw the scaling factor.
        drawScaleFactor(g2, size);

        //  Remember the "pre-plot" line and transformation settings.
        final Stroke savedStroke = g2.getStroke();
        final AffineTransform savedXform = g2.getTransform();

        //  Plot the planform geometry.
        g2.transform(getTransform(size));
        renderWingGeometry(g2);

        //  Draw the symmetry plane line.
        g2.setStroke(centerLine);
        g2.draw(createSymmetryLine());

        //  Restore "pre-plot" line and transformation settings.
        g2.setTransform(savedXform);
        g2.setStroke(savedStroke);
    }

    //  Return the transform needed to scale and translate a set of points so that
    //  they fit within the current view's portion of the panel.
    private AffineTransform getTransform(Dimension size) {
        // center the view by its bounding rectangle
        final float minX = getMinX() * scale;
        final float maxX = getMaxX() * scale;
        final float minY = getMinY() * scale;
        final float maxY = getMaxY() * scale;

        AffineTransform t = new AffineTransform();
        // Because of concatenate, model points are scaled first and then shifted so that the
        // scaled box centre sits at the panel centre. For span 4, cr 1 and no sweep at 1:100, the
        // box centre y is 0.5 m * 28.35 = 14.17 px, so the shift is height/2 - 14.17.
        t.translate(size.width / 2 - (maxX + minX) / 2.0f, size.height / 2 - (maxY + minY) / 2.0f);
        t.concatenate(at);

        return t;
    }

    //  Return a line object that represents the symmetry plane for the planform.
    private Line2D createSymmetryLine() {
        final float height = getMaxY() - getMinY();
        // The line overshoots the planform by a quarter of its height at each end. With minimum Y
        // 0 and height 1 m, it runs from -0.25 to 1.25 m.
        return new Line2D.Float(0.0f, getMinY() - 0.25f * height, 0.0f, getMaxY() + 0.25f * height);
    }

    //  Return the name of this top view.
    private String getViewName() {
        return resBundle.getString("topViewName");
    }

    //  Draw the current wing planform geometry for this view.
    private void renderWingGeometry(Graphics2D g2) {
        g2.setStroke(thickLine);
        // Draw the wing outline
        // ...LE coordinate is at zero - simplify construction.

        // right wing
        final float halfSpan = (float) (getSpanLength() / 2.0);
        // Y grows downward, so positive sweep moves the tip leading edge below the root. For span
        // 4 and 30 degrees, this is 2 * tan(30) = 1.155 m.
        final float tipLEposition = (float) (halfSpan * Math.tan(getSweepLE()));
        final GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 5);
        gp.moveTo(0, 0);
        gp.lineTo(halfSpan, tipLEposition);
        gp.lineTo(halfSpan, tipLEposition + getCtLength());
        gp.lineTo(0, getCrLength());
        gp.closePath();
        g2.draw(gp);

        // left wing
        final GeneralPath gp2 = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 5);
        gp2.moveTo(0, 0);
        gp2.lineTo(-halfSpan, tipLEposition);
        gp2.lineTo(-halfSpan, tipLEposition + getCtLength());
        gp2.lineTo(0, getCrLength());
        gp2.closePath();
        g2.draw(gp2);
    }

    //  Draw the name of the current view at the bottom of this panel.
    private void drawViewName(Graphics2D g2, Dimension size) {

        final int width = size.width, height = size.height;
        //  Get the view's name.
        final String viewName = getViewName();

        //  Draw the view's name at the horizontal center and the bottom of the panel.
        final int viewNameW = g2.getFontMetrics().stringWidth(viewName);
        // The baseline sits 5 px above the bottom edge, so descenders may be clipped.
        g2.drawString(viewName, (width / 2) - (viewNameW / 2), height - 5);
    }

    //  Draw the scaling factor for the planform view at the top, right corner of the panel.
    private void drawScaleFactor(Graphics2D g2, Dimension size) {

        final int width = size.width;
        //  Display the scaling factor in the right, upper corner.
        final String scaleStr = MessageFormat.format(resBundle.getString("topViewScale"), getScale());
        FontMetrics m = g2.getFontMetrics();
        int strWidth = m.stringWidth(scaleStr);
        // The right edge of the text sits 20 px from the panel's right side, and the baseline is
        // half a line height below y = 20.
        g2.drawString(scaleStr, width - strWidth - 20, 20 + (m.getHeight() / 2));
    }

    /**
     * Return the curent wing root chord length.
     *
     * @return Root chord length in meters.
     */
    private float getCrLength() {
        float cr;
        // An undefined parameter falls back to a default so the view can always be drawn.
        if (crParam.isDefined()) {
            cr = (float) crParam.get().doubleValue(SI.METER);
        } else {
            cr = DEFAULT_CR;
        }
        return cr;
    }

    /**
     * Return the curent wing tip chord length.
     *
     * @return Tip chord length in meters.
     */
    private float getCtLength() {
        float ct;
        if (ctParam.isDefined()) {
            ct = (float) ctParam.get().doubleValue(SI.METER);
        } else {
            ct = DEFAULT_CT;
        }
        return ct;
    }

    /**
     * Return the curent wing span length.
     *
     * @return Wing span length in meters.
     */
    private float getSpanLength() {
        float span;
        if (bParam.isDefined()) {
            span = (float) bParam.get().doubleValue(SI.METER);
        } else {
            span = DEFAULT_SPAN;
        }
        return span;
    }

    /**
     * Return the curent wing leading edge sweep angle.
     *
     * @return Leading edge sweep angle in radians.
     */
    private float getSweepLE() {
        float sweep;
        if (SweepLEParam.isDefined()) {
            // The sweep angle is converted to radians because Math.tan expects radians.
            sweep = (float) SweepLEParam.get().doubleValue(SI.RADIAN);
        } else {
            sweep = DEFAULT_SWEEPLE;
        }
        return sweep;
    }

    /**
     * Return the minimum Y coordinate required to show the wing planform.
     *
     * @return Minimum view Y coordinate value in meters.
     */
    private float getMinY() {
        float minY = 0.0f;
        float sweep = getSweepLE();
        // Only forward (negative) sweep puts the tip leading edge above the root leading edge at y
        // = 0.
        if (sweep < 0.0f) {
            minY = (float) ((getSpanLength() / 2) * Math.tan(sweep));
        }
        return minY;
    }

    /**
     * Return the maximum Y coordinate required to show the wing planform.
     *
     * @return Maximum view Y coordinate value in meters.
     */
    private float getMaxY() {
        float maxY = getCrLength();
        // The tip trailing edge: the tip leading edge displacement plus the tip chord.
        float sweep = getSweepLE();
        float ytip = (float) ((getSpanLength() / 2) * Math.tan(sweep)) + getCtLength();
        if (ytip > maxY) {
            maxY = ytip;
        }
        return maxY;
    }

    /**
     * Return the minimum X coordinate required to show the wing planform.
     *
     * @return Minimum view X coordinate value in meters.
     */
    private float getMinX() {
        // The planform is symmetric about x = 0.
        return -getMaxX();
    }

    /**
     * Return the maximum X coordinate required to show the wing planform.
     *
     * @return Maximum view X coordinate value in meters.
     */
    private float getMaxX() {
        return getSpanLength() / 2;
    }

    /**
     * Observes changes in the input parameters for this wing model and repaints
     * this view whenever they are changed.
     *
     * @param o The parameter object whose state has changed.
     * @param arg an argument passed to the <tt>notifyObservers</tt> method (not
     * used).
     */
    @Override
    public void update(Observable o, Object arg) {
        // Any of the four observed parameters triggers a repaint, which rescales and redraws the
        // whole view.
        repaint();
    }

}
