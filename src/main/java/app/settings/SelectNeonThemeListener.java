/*
 * Handles a tap on the neon row of the theme dialog. It copies the fragment's neonTheme value into
 * selectedOption, highlights the neon row with the accent color and resets the other three to
 * semi-transparent white. No pref is written here.
 */
package app.settings;

import android.view.View;
import android.widget.RelativeLayout;

import com.fentavio.sharkspace.R;

public final class SelectNeonThemeListener implements View.OnClickListener
{
    public final SwitcherFragment fragment;
    public final RelativeLayout sharkLayout;
    public final RelativeLayout mysticLayout;
    public final RelativeLayout neonLayout;
    public final RelativeLayout hexagonLayout;

    @Override
    public final void onClick(View view) {
        SwitcherFragment fragment = this.fragment;
        RelativeLayout sharkLayout = this.sharkLayout;
        RelativeLayout mysticLayout = this.mysticLayout;
        RelativeLayout neonLayout = this.neonLayout;
        RelativeLayout hexagonLayout = this.hexagonLayout;

        // The option value is read from the fragment's neonTheme field rather than written as a
        // literal.
        fragment.selectedOption = fragment.neonTheme;
        // All four rows are repainted, so any earlier highlight is cleared whichever row held it.
        sharkLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white_semi_transparent_color));
        mysticLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white_semi_transparent_color));
        neonLayout.setBackgroundColor(fragment.getResources().getColor(R.color.greenshark_colorAccent));
        hexagonLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white_semi_transparent_color));
    }

    public SelectNeonThemeListener(SwitcherFragment fragment, RelativeLayout sharkLayout, RelativeLayout mysticLayout, RelativeLayout neonLayout, RelativeLayout hexagonLayout) {
        this.fragment = fragment;
        this.sharkLayout = sharkLayout;
        this.mysticLayout = mysticLayout;
        this.neonLayout = neonLayout;
        this.hexagonLayout = hexagonLayout;
    }
}
