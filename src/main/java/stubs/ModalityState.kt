// Stands in for the host platform.
package com.intellij.openapi.application

object ModalityState {
  fun any() = this
}
