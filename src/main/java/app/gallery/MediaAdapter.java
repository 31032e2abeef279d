/*
 * Shows files in a RecyclerView, with one row kind chosen for the whole adapter by the viewType
 * given to the constructor. Kinds 1 and 2 load a small cropped image with Glide, toggle selection
 * on tap and open the file in another app on long press. Kinds 3, 4 and 6 show a document card
 * with title, details, extension and a coloured icon. Selection lives in each FileEntry's selected
 * flag inside the shared items list, and the inline check listeners write changes there before
 * passing the whole list to the OnItemCheckedListener.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.listeners.MarketOpenListener;
import app.model.FileEntry;
import app.settings.DialogActionListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller's list and this adapter share the same entries and
     * selection flags. Positions from getAdapterPosition index straight into it, so changes to the
     * list must be matched by notify calls on this adapter.
     */
    public ArrayList<FileEntry> items;

    public Context context;

    /**
     * May be null; every notification below checks it first.
     */
    public MediaAdapter.OnItemCheckedListener listener;

    /**
     * Fixed for the adapter, so every row gets the same layout and bind branch.
     */
    public int viewType;

    /**
     * Stores the arguments as given; no copy of the list is made.
     */
    public MediaAdapter(int viewType, Context context, ArrayList<FileEntry> items, MediaAdapter.OnItemCheckedListener listener) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        // items must be non-null here, or this throws on the first layout pass.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored; any value other than 2, 3, 4 or 6 falls back to 1, so a
        // viewType of 0 or 5 gets image rows backed by ImageRowHolderAlt.
        int t;
        switch (viewType) {
            case 2:
                t = 2;
                break;
            case 3:
                t = 3;
                break;
            case 4:
                t = 4;
                break;
            case 6:
                t = 6;
                break;
            default:
                t = 1;
        }
        return t;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        // Each branch casts the holder to the class that onCreateViewHolder made for the same
        // kind, so the two methods must keep the same pairing.
        if (getItemViewType(p) == 1) {
            final ImageRowHolderAlt h1 = (ImageRowHolderAlt) holder;
            FileEntry entry = items.get(p);
            final FileEntry entry1 = entry;


            RequestManager requestManager = Glide.with(context);
            String path = entry.path;
            // Glide.with(context) ties the load to the lifecycle of that context.
            RequestBuilder<Drawable> request = requestManager.asDrawable().load(path);
            DrawableTransitionOptions transition = new DrawableTransitionOptions();
            // A 300 ms fade in of the new image, with cross fade off so whatever the view showed
            // before is not faded out under it.
            transition.transition(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
            request.transition(transition);
            // Decodes at 100 by 100 pixels, enough for a small grid cell and far cheaper than the
            // full image.
            RequestBuilder<Drawable> sizedRequest = request.override(100, 100);
            // Shows a copy at a tenth of that size first, while the full request completes.
            sizedRequest.thumbnail(0.1F);
            // Caches both the source and the cropped result on disk. into() on a view that already
            // has a request clears the old one, so a recycled row does not end up showing the
            // previous item's image.
            sizedRequest.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(h1.imageView);
            h1.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The stored path string is turned back into a File; the path comes from
                    // entry1, captured at bind time, not from the current adapter position.
                    File file = new File(String.valueOf(Uri.parse(entry1.path)));
                    // FileProvider builds a content URI under this authority, which has to match a
                    // provider declared in the app manifest; other apps cannot read a plain file
                    // path.
                    Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".my.package.name.provider", file);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // Falls back to a wildcard type when the extension is unknown; for a URI
                    // ending in photo.jpg the extension is jpg and the map gives image/jpeg.
                    String type = "*/*";
                    if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                        type = mime.getMimeTypeFromExtension(extension);
                    }
                    try {
                        Log.e("Mime", type);
                        intent.setDataAndType(uri, type);
                        // Lets the receiving app read the content URI for this one intent.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Shown when no installed app handles VIEW for this type.
                        Toast.makeText(context, context.getResources().getString(R.string.no_app_media), Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the long press, so the click listener below does not
                    // also toggle selection.
                    return true;
                }
            });

            h1.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the event happens, not taken from p, which can
                    // be stale after items move without a rebind. A row being removed or waiting
                    // for its rebind has none, and its tap is ignored.
                    int position = h1.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // setChecked fires the check listener set below when the state changes, which
                    // already stores the flag and notifies; the next line stores the same value
                    // and the listener is then called a second time.
                    if (h1.checkBox.isChecked()) {
                        h1.checkBox.setChecked(false);
                        items.get(position).selected = false;
                    } else {
                        h1.checkBox.setChecked(true);
                        items.get(position).selected = true;
                    }

                    if (listener != null) {
                        listener.onItemChecked(view, items);
                    }
                }
            });

            // Installed before the checkbox state is restored below, which replaces the previous
            // item's listener on a recycled holder, so restoring this row's state cannot write
            // into the entry the row showed before.
            h1.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean state) {

                    int position = h1.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    items.get(position).selected = state;

                    if (listener != null) {
                        listener.onItemChecked(compoundButton, items);
                    }
                }
            });

            // Calling setChecked here fires the listener above when the state differs, which
            // writes the same value back and notifies the listener once more.
            if (entry.selected) {
                h1.checkBox.setChecked(true);
            } else {
                h1.checkBox.setChecked(false);
            }


        } else if (getItemViewType(p) == 2) {
            // Same steps as kind 1, on an ImageRowHolder, whose views come from the same layout.
            final ImageRowHolder h1 = (ImageRowHolder) holder;
            FileEntry entry = items.get(p);
            final FileEntry entry1 = entry;


            RequestManager requestManager = Glide.with(context);
            String path = entry.path;
            RequestBuilder<Drawable> request = requestManager.asDrawable().load(path);
            DrawableTransitionOptions transition = new DrawableTransitionOptions();
            transition.transition(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
            request.transition(transition);
            RequestBuilder<Drawable> sizedRequest = request.override(100, 100);
            sizedRequest.thumbnail(0.1F);
            sizedRequest.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(h1.imageView);
            h1.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    File file = new File(String.valueOf(Uri.parse(entry1.path)));
                    Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".my.package.name.provider", file);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String type = "*/*";
                    if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                        type = mime.getMimeTypeFromExtension(extension);
                    }
                    try {
                        Log.e("Mime", type);
                        intent.setDataAndType(uri, type);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, context.getResources().getString(R.string.no_app_media), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            });

            h1.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = h1.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (h1.checkBox.isChecked()) {
                        h1.checkBox.setChecked(false);
                        items.get(position).selected = false;
                    } else {
                        h1.checkBox.setChecked(true);
                        items.get(position).selected = true;
                    }

                    if (listener != null) {
                        listener.onItemChecked(view, items);
                    }
                }
            });

            h1.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean state) {

                    // If the holder has no position at event time, the change is dropped and the
                    // entry keeps its old flag.
                    int position = h1.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    items.get(position).selected = state;

                    if (listener != null) {
                        listener.onItemChecked(compoundButton, items);
                    }
                }
            });

            if (entry.selected) {
                h1.checkBox.setChecked(true);
            } else {
                h1.checkBox.setChecked(false);
            }


        } else if (getItemViewType(p) == 3) {
            // Kinds 3, 4 and 6 bind the card views the same way and differ only in their check and
            // card listeners.
            final DocViewHolder h2 = (DocViewHolder) holder;
            FileEntry entry = items.get(p);
            h2.titleText.setText(entry.title);
            // String.valueOf lets details be shown whatever its type.
            h2.dataText.setText(String.valueOf(entry.details));
            h2.extensionText.setText(entry.extension);
            // entry.color is a colour resource id, resolved against the image view's context; the
            // same colour fills the circle and draws its border.
            h2.image.setCircleBackgroundColor(ContextCompat.getColor(h2.image.getContext(), entry.color));
            h2.image.setBorderColor(ContextCompat.getColor(h2.image.getContext(), entry.color));
            // entry.icon is a drawable resource id.
            h2.image.setImageResource(entry.icon);

            // Set before setChecked below for the same reason as in the image rows.
            h2.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean state) {

                    int position = h2.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    items.get(position).selected = state;

                    if (listener != null) {
                        listener.onItemChecked(compoundButton, items);
                    }
                }
            });

            if (entry.selected) {
                h2.checkBox.setChecked(true);
            } else {
                h2.checkBox.setChecked(false);
            }


            h2.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses entry as bound, so a tap opens the file this row showed when it was
                    // last bound; the MIME lookup and launch match the image rows' long press,
                    // without a return value.
                    File file = new File(String.valueOf(Uri.parse(entry.path)));
                    Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".my.package.name.provider", file);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String type = "*/*";
                    if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                        type = mime.getMimeTypeFromExtension(extension);
                    }
                    try {
                        Log.e("Mime", type);
                        intent.setDataAndType(uri, type);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, context.getResources().getString(R.string.no_app_media), Toast.LENGTH_SHORT).show();
                    }
                }
            });


        } else if (getItemViewType(p) == 6) {
            final DocViewHolder h2 = (DocViewHolder) holder;
            FileEntry entry = items.get(p);
            h2.titleText.setText(entry.title);
            h2.dataText.setText(String.valueOf(entry.details));
            h2.extensionText.setText(entry.extension);
            h2.image.setCircleBackgroundColor(ContextCompat.getColor(h2.image.getContext(), entry.color));
            h2.image.setBorderColor(ContextCompat.getColor(h2.image.getContext(), entry.color));
            h2.image.setImageResource(entry.icon);


            h2.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean state) {

                    int position = h2.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    items.get(position).selected = state;

                    if (listener != null) {
                        listener.onItemChecked(compoundButton, items);
                    }
                }
            });

            if (entry.selected) {
                h2.checkBox.setChecked(true);
            } else {
                h2.checkBox.setChecked(false);
            }


            // Kind 6 hands the card tap to a MarketOpenListener built from this adapter, the entry
            // and the value 2, instead of opening the file here.
            h2.card.setOnClickListener(new MarketOpenListener(this, entry, 2));


        } else if (getItemViewType(p) == 4) {
            final DocViewHolder h2 = (DocViewHolder) holder;
            FileEntry entry = items.get(p);
            h2.titleText.setText(entry.title);
            h2.dataText.setText(String.valueOf(entry.details));
            h2.extensionText.setText(entry.extension);
            h2.image.setCircleBackgroundColor(ContextCompat.getColor(h2.image.getContext(), entry.color));
            h2.image.setBorderColor(ContextCompat.getColor(h2.image.getContext(), entry.color));
            h2.image.setImageResource(entry.icon);

            // Kind 4 uses DocCheckListener, built from this adapter and the holder, in place of an
            // inline check listener; it is still installed before the state is restored.
            h2.checkBox.setOnCheckedChangeListener(new DocCheckListener(this, h2));

            if (entry.selected) {
                h2.checkBox.setChecked(true);
            } else {
                h2.checkBox.setChecked(false);
            }

            // Card taps for kind 4 go to a DialogActionListener built from this adapter, the entry
            // and the value 2.
            h2.card.setOnClickListener(new DialogActionListener(this, entry, 2));


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Kinds 1 and 2 share one layout but get different holder classes, which the casts in
        // onBindViewHolder rely on.
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.wc_image_row, viewGroup, false);
            return new ImageRowHolderAlt(v);
        }
        if (viewType == 2) {
            View v = LayoutInflater.from(context).inflate(R.layout.wc_image_row, viewGroup, false);
            return new ImageRowHolder(v);
        }
        // Kind 6 and every remaining kind get the document layout and a DocViewHolder.
        if (viewType == 6) {
            View v = LayoutInflater.from(context).inflate(R.layout.wc_doc_content, viewGroup, false);
            return new DocViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.wc_doc_content, viewGroup, false);
            return new DocViewHolder(v);
        }
    }

    /**
     * Holder for kind 1 rows; looks up the image and checkbox once so binds can reuse them.
     */
    public class ImageRowHolderAlt extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CheckBox checkBox;

        public ImageRowHolderAlt(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            RelativeLayout layout = itemView.findViewById(R.id.recycler_view);
            checkBox = itemView.findViewById(R.id.checkbox);

        }
    }

    /**
     * Holder for kind 2 rows, with the same views as ImageRowHolderAlt.
     */
    public class ImageRowHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CheckBox checkBox;

        public ImageRowHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            RelativeLayout layout = itemView.findViewById(R.id.recycler_view);
            checkBox = itemView.findViewById(R.id.checkbox);

        }
    }

    /**
     * Holder for kinds 3, 4 and 6; every view is looked up once when the row is inflated.
     */
    public class DocViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView dataText;
        public CheckBox checkBox;
        public CardView card;
        public CircleImageView image;
        public TextView extensionText;

        public DocViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.title);
            dataText = itemView.findViewById(R.id.data);
            // The view with this id in the document layout is assigned to a CardView field, so it
            // must be a CardView or this assignment throws.
            card = itemView.findViewById(R.id.recycler_view);
            checkBox = itemView.findViewById(R.id.checkbox);
            image = itemView.findViewById(R.id.image);
            extensionText = itemView.findViewById(R.id.extension);

        }
    }

    /**
     * Called after a selection change with the view that caused it; the list passed is the whole
     * items list, every entry with its selected flag, not only the checked ones.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(View view, List<FileEntry> checkedList);
    }
}
