/*
 * Implements Density over a ScaleConverter: toPx unpacks a packed Sp value and converts it, and
 * toSp packs the converter's result with that same unit type.
 */
package app.density

import app.profile2.ApiCalls
import app.scaling.ScaleConverter

data class DensityWithConverter(
    override val density: Float, override val fontScale: Float, val converter: ScaleConverter
) : Density {
    // 4294967296L is the packed Sp unit type
    override fun toPx(value: Long): Float {
        if (UnitTypes.isSame(PackedUnits.typeOf(value), 4294967296L)) {
            return converter.convertFromSp(PackedUnits.valueOf(value))
        }
        // Any other unit type throws IllegalStateException.
        error("Only Sp can convert to Px");
    }

    override fun toSp(f: Float): Long {
        return ApiCalls.packFloatBits(converter.convertToSp(f), 4294967296L)
    }
}
