// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
// serves: tabs that follow a pager, with only what the app calls.
package net.lucode.hackware.magicindicator.abs;

/** What MagicIndicator shows: it gets the pager's scroll and selection. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
