// Stand-in for the colour picker's OK listener (QuadFlask colorpicker, served by no registry): gets the picked colour.
package colordialog;

import android.content.DialogInterface;

public interface ColorSelectedListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
