/*
 * Holds one list row's text, icon and container views so a list adapter can reuse them.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewHolder
{
    public TextView nameText;
    public TextView detailText;
    public TextView countText;
    public ImageView iconImage;
    public LinearLayout container;
}
