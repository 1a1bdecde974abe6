package app.overlay

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.DefaultConstraint
import id.zelory.compressor.constraint.FormatConstraint
import id.zelory.compressor.constraint.QualityConstraint
import id.zelory.compressor.constraint.ResolutionConstraint

/**
 * value 0 only checks the argument is a Boolean; any other value configures a Compression.
 */
class CompressorFunction(val value: Int) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when(value){
            0->{
                // only requires the argument to be a Boolean
                receiver as Boolean
            }
            else->{
                // Constraints are appended, so calling this twice on one Compression adds each
                // constraint twice.
                val compression = receiver as Compression
                compression.constraint(DefaultConstraint())
                compression.constraint(QualityConstraint(80))
                compression.constraint(FormatConstraint(Bitmap.CompressFormat.JPEG))
                // Each call adds a JPEG format and a resolution constraint after the defaults, which
                // halves a picture only while it stays larger than a 1080 by 1920 phone screen.
                compression.constraint(ResolutionConstraint(1080, 1920))
            }
        }
    }
}
