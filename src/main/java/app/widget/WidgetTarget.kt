package app.widget

import android.content.Context
import android.widget.RemoteViews
import com.bumptech.glide.request.target.AppWidgetTarget
import com.zenvovo.phoneapp.R

/** Puts the loaded contact photo into the widget's photo view and pushes the widget's views. */
class WidgetTarget(context: Context, views: RemoteViews, appWidgetId: Int) :
    AppWidgetTarget(context, R.id.widget_contactPhoto, views, appWidgetId)
