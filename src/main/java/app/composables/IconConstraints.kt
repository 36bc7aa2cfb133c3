package app.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

object IconConstraints {
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            // Fixed 250dp from the top, centred horizontally.
            top.linkTo(parent.top, 250.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
