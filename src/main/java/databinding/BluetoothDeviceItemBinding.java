/*
 * Holds the icon and name views of one bluetooth_device_item row, resolved once by bind so a list
 * row can be filled without further lookups. inflate builds the row and passes it to bind, which
 * requires both children before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/bluetooth_device_item.
 */
public final class BluetoothDeviceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btIcon;

  @NonNull
  public final TextView deviceName;

  public BluetoothDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btIcon, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.btIcon = btIcon;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parses with the parent for layout params but never lets the inflater attach; addView
    // attaches only when asked.
    View root = inflater.inflate(R.layout.bluetooth_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before device_name, so a row missing both views reports bt_icon.
      id = R.id.bt_icon;
      ImageView btIcon = ViewBindings.findChildViewById(rootView, id);
      if (btIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // Requires the row's root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new BluetoothDeviceItemBinding((LinearLayout) rootView, btIcon, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
