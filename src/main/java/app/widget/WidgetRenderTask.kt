/*
 * Builds the RemoteViews for one contact widget and pushes them to AppWidgetManager, run as a
 * background task from updateAppWidget. It looks up the contact whose id is stored in the widget's
 * data and wires the photo to open ContactDetailActivity and the call button to
 * WidgetActionActivity. It then picks a photo source, either the contact's photo URI or a
 * generated letter-avatar bitmap. Glide loads that source, circle-cropped, into a WidgetTarget
 * built on the same views and widget id.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.RemoteViews
import android.widget.TextView
import app.permissions.PermissionsHelper
import app.contacts.callbacks.ContactsHelper
import app.dialer.calls.AppUtils
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AppWidget
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.ui.widget.WidgetActionActivity
import java.util.Locale
import kotlin.math.abs

/**
 * Implementing () -> Unit lets the task be handed to ViewUtils.runInBackground as a plain
 * function.
 */
class WidgetRenderTask(
    private val contactsHelper: ContactsHelper,
    private val appWidget: AppWidget,
    private val context: Context,
    private val appWidgetId: Int,
    private val appWidgetManager: AppWidgetManager
) : () -> Unit {
    override fun invoke() {
        // The widget's data holds the contact id as text, so toInt throws if it is not a number,
        // and a contact that no longer exists leaves the widget as it was.
        val contact = contactsHelper.getContactById(appWidget.data.toInt()) ?: return
        val views = RemoteViews(context.packageName, R.layout.appwidget_base)

        // Set intent for the contact photo to launch ContactDetailActivity
        val contactDetailIntent = Intent(context, ContactDetailActivity::class.java)
        contactDetailIntent.putExtra(
            "CONTACT_ID",
            contact.id
        ) // Pass the contact ID to the detail activity
        // Using the contact id as the request code keeps one PendingIntent per contact, and
        // FLAG_UPDATE_CURRENT replaces the extras of a matching one already registered.
        val contactDetailPendingIntent = PendingIntent.getActivity(
            context,
            contact.id, // Use the contact ID as the request code
            contactDetailIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(
            R.id.widget_contactPhoto,
            contactDetailPendingIntent
        )

        // Phone call intent using WidgetActionActivity
        val callIntent = Intent(context, WidgetActionActivity::class.java)
        callIntent.action = "CALL_FROM_WIDGET"
        callIntent.putExtra("appWidgetId", appWidgetId)
        callIntent.putExtra("PHONE_NUMBER", contact.getPrimaryNumber())
        // Keyed by widget id, so each widget instance gets its own call PendingIntent even when
        // two widgets show the same number.
        val callPendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            callIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.widget_callButton, callPendingIntent)

        // Message intent using WidgetActionActivity (created but not attached to a view)
        val messageIntent = Intent(context, WidgetActionActivity::class.java)
        messageIntent.action = "MESSAGE_FROM_WIDGET"
        messageIntent.putExtra("appWidgetId", appWidgetId)
        messageIntent.putExtra("PHONE_NUMBER", contact.getPrimaryNumber())
        val messagePendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            messageIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // loading the image with Glide
        val rawPhotoUri = if (contact.photoUri.isNotEmpty()) contact.photoUri else {
            val name = contact.displayName
            val firstLetter = AppUtils.removeDiacritics(name)
                .firstOrNull()?.toString()?.uppercase(Locale.getDefault()) ?: "#"

            // A square bitmap whose side is the big_widget_photo_size dimension in pixels.
            Bitmap.createBitmap(
                context.resources.getDimension(R.dimen.big_widget_photo_size).toInt(),
                context.resources.getDimension(R.dimen.big_widget_photo_size).toInt(),
                Bitmap.Config.ARGB_8888
            ).also {
                val imageView = TextView(context)

                imageView.layout(0, 0, it.width, it.height)
                val size = it.width.toFloat()

                val circle = Paint().apply {
                    // The name's hash picks a stable palette color, for example a hash of 7 with 5
                    // colors gives index 2.
                    color = PermissionsHelper.colors[
                            abs(name.hashCode()) % PermissionsHelper.colors.size
                    ].toInt()
                    isAntiAlias = true
                    alpha = 255
                }

                val centerX = size / 2
                val centerY = size / 2

                val radius = size / 2

                val paint = Paint().apply {
                    // A perceived-brightness score, weighting red, green and blue 299, 587 and 114
                    // out of 1000, picks the text color; pure red scores 76 and gets white text,
                    // while yellow scores 225 and gets dark gray.
                    color =
                        if ((Color.red(circle.color) * 299 + Color.green(circle.color) * 587 + Color.blue(
                                circle.color
                            ) * 114) / 1000 < 149 ||
                            circle.color == Color.BLACK
                        ) Color.WHITE
                        else 0xFF333333.toInt()
                    isAntiAlias = true
                    textAlign = Paint.Align.CENTER
                    // The text size equals the radius, so the letter is about half the bitmap's
                    // height.
                    textSize = radius
                    style = Paint.Style.FILL
                }
                Canvas(it).run {
                    drawCircle(centerX, centerY, radius, circle)
                    // Because ascent is negative, subtracting half of descent plus ascent from the
                    // middle places the baseline so the glyph is centred vertically.
                    drawText(
                        firstLetter,
                        width / 2f,
                        height / 2 - ((paint.descent() + paint.ascent()) / 2),
                        paint
                    )

                    imageView.draw(this)
                }
            }
        }

        val target = WidgetTarget(context, views, appWidgetId)
        // The application context ties the Glide request to the application rather than to any
        // activity's lifecycle.
        Glide.with(context.applicationContext).asBitmap().load(rawPhotoUri).circleCrop().into(target)

        // Pushes the views with their click handlers set, without waiting for Glide to deliver the
        // image.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
