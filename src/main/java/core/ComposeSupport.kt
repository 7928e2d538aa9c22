/*
 * Picks a remembered layout step for an image source: ProcessStep.Default for ImageSources.Empty,
 * otherwise a SizedMeasurePolicy that starts with defaultSize as its constraints. Also provides a
 * helper that rejects unsupported image types.
 */
package core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.density.DensityUtils
import app.geometry.ProcessStep
import app.preview.SizedMeasurePolicy
import e3.ImageSource
import e3.ImageSources

object ComposeSupport {
    val defaultSize = DensityUtils.pack(0, 0, 5)

    val defaultFlags = 0

    @Composable
    fun rememberImageState(source: ImageSource): ProcessStep {
        // The check compares the source with ImageSources.Empty through equals, so any non-empty
        // source shares the same remembered policy.
        val isEmpty = source == ImageSources.Empty

        // Recomputed only when isEmpty changes.
        return remember(isEmpty) {
            when {
                isEmpty -> ProcessStep.Default
                else -> SizedMeasurePolicy().apply {
                    constraints = defaultSize
                }
            }
        }
    }

    fun throwUnsupportedType(type: String) {
        val fix = "If you wish to display this $type, use androidx.compose.foundation.Image."
        // This helper always throws, and its message names the type twice.
        throw IllegalArgumentException("Unsupported type: $type. $fix")
    }
}
