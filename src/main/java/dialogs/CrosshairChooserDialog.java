package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

/** A grid of the crosshair drawables; a tap hands the picked drawable to the callback and closes. */
public class CrosshairChooserDialog extends Dialog {

    public interface Callback {
        void onSelected(int drawableId);
    }

    public CrosshairChooserDialog(Context context, List<Integer> drawableIds, Callback callback) {
        super(context);
        int cell = Math.round(56 * context.getResources().getDisplayMetrics().density);
        GridView grid = new GridView(context);
        grid.setNumColumns(5);
        grid.setAdapter(new ArrayAdapter<Integer>(context, 0, drawableIds) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                image.setLayoutParams(new GridView.LayoutParams(cell, cell));
                image.setImageResource(getItem(position));
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            callback.onSelected(drawableIds.get(position));
            dismiss();
        });
        setContentView(grid);
    }
}
