package app.overlay

import android.graphics.Bitmap
import compressor.Compression
import compressor.DefaultConstraint
import compressor.FormatConstraint
import compressor.QualityConstraint
import compressor.ResolutionConstraint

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
                val constraints = (receiver as Compression).constraints
                constraints.add(DefaultConstraint())
                constraints.add(QualityConstraint())
                constraints.add(FormatConstraint(Bitmap.CompressFormat.JPEG))
                // Each call adds a JPEG format and a 10 by 10 resolution constraint after the
                // defaults.
                constraints.add(ResolutionConstraint(10, 10))
            }
        }
    }
}
