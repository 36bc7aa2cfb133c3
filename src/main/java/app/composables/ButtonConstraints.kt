package app.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ButtonConstraints {
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            // With both sides linked and wrapContent width, the button centres horizontally within
            // 24dp side margins. It sits 24dp above the bottom.
            bottom.linkTo(parent.bottom, margin = 24.dp)
            start.linkTo(parent.start, margin = 24.dp)
            end.linkTo(parent.end, margin = 24.dp)
            width = Dimension.wrapContent
        }
    }
}
