/*
 * Label model carrying a kind code, display text, an optional percentage and a product list;
 * getText appends the stored percent only when kind is 0 and percentage display was enabled by the
 * three-argument constructor.
 */
package com.lanredor.makeupassistant.bean;

import java.util.List;

public class ProgressLabelBean {
    private int kind;
    private CharSequence text;
    private boolean showPercent = false;
    private int percent = 0;
    private List<AnalysisMaterialProduct> products;

    public ProgressLabelBean(int kind, CharSequence text) {
        this.kind = kind;
        this.text = text;
    }

    public ProgressLabelBean(int kind, String text, boolean withProgress) {
        this.kind = kind;
        this.text = text;
        this.showPercent = withProgress;
    }

    public int getKind() {
        return kind;
    }

    public void setPercent(int percent) {
        // Clamps into 0..100, so setPercent(150) stores 100 and setPercent(-5) stores 0.
        this.percent = Math.max(0, Math.min(100, percent));
    }

    public void setProducts(List<AnalysisMaterialProduct> products) {
        this.products = products;
    }

    public CharSequence getText() {
        // Both conditions are needed: with text "Loading " and percent 40, kind 0 with showPercent
        // returns "Loading 40%", while any other kind returns the text unchanged; the
        // concatenation turns the text into a plain String.
        if (this.kind == 0 && this.showPercent) {
            return this.text + String.valueOf(percent) + "%";
        } else {
            return this.text;
        }
    }

    public boolean isShowPercent() {
        return showPercent;
    }

    public List<AnalysisMaterialProduct> getProducts() {
        return products;
    }
}
