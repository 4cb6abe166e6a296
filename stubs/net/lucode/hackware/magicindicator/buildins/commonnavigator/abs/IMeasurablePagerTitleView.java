// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
// serves: tabs that follow a pager, with only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that tells where its content is, so that an indicator can wrap it. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
