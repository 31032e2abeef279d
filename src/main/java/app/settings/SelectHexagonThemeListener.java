/*
 * On a tap, marks the fragment's thirdOption as chosen and repaints all four option rows: the
 * three reset rows get semi-transparent white, and the accent row gets the shark accent color. The
 * fragment's resources are read on every click, so the fragment must be attached.
 */
package app.settings;

import android.view.View;
import android.widget.RelativeLayout;

import com.fentavio.sharkspace.R;

/**
 * Theme-dialog hexagon row: the rows come as shark, mystic, neon and hexagon (accentLayout), which alone gets the accent.
 */
public final class SelectHexagonThemeListener implements View.OnClickListener {
    public final SwitcherFragment fragment;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;
    public final RelativeLayout accentLayout;

    public SelectHexagonThemeListener(SwitcherFragment fragment, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, RelativeLayout accentLayout) {
        this.fragment = fragment;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.accentLayout = accentLayout;
    }

    @Override
    public void onClick(View v) {
        // Only thirdOption is ever assigned here, whichever layout was tapped.
        fragment.selectedOption = fragment.thirdOption;
        // Every row is repainted on every click, so whichever row was highlighted before loses its
        // highlight.
        firstLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white_semi_transparent_color));
        secondLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white_semi_transparent_color));
        thirdLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white_semi_transparent_color));
        // This is painted last, so if accentLayout is also one of the first three layouts, the
        // accent color wins over the reset.
        accentLayout.setBackgroundColor(fragment.getResources().getColor(R.color.greenshark_colorAccent));
    }
}
