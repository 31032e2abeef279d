// Stand-in for the colour picker dialog's OK button (QuadFlask colorpicker, served by no registry): hands the picked colour on.
package colordialog;

import android.content.DialogInterface;

import colorview.ColorPickerView;

public class ColorOkClickListener implements DialogInterface.OnClickListener {

    private final ColorPickerDialogBuilder dialog;
    private final ColorSelectedListener listener;

    public ColorOkClickListener(ColorPickerDialogBuilder dialog, ColorSelectedListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    /** The picked colour replaces the selected slot of the picker's colours. */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ColorPickerView picker = dialog.colorPicker;
        int color = picker.getSelectedColor();
        picker.initialColors[picker.selectedIndex] = color;
        listener.onClick(dialogInterface, color, picker.initialColors);
    }
}
