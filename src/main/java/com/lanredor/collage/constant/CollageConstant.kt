/*
 * Shared collage settings: spacing, corner and size values for multi-image and single-image
 * layouts, allowed image counts, intent extra keys, and image size limits.
 */
package com.lanredor.collage.constant

import android.os.Build

const val CL_SPACE_SIZE = 0

const val CL_SPACE_CORNER = 0

const val CL_SPACE_SPACE = 6

const val CL_SPACE_SIZE_SINGLE_IMAGE = 45

const val CL_SPACE_CORNER_SINGLE_IMAGE = 0

const val CL_SPACE_SPACE_SINGLE_IMAGE = 6

const val CL_IMAGE_REQUIRE_MIN = 2

const val CL_IMAGE_REQUIRE_MAX = 15

const val CL_EXTRA_OPEN_COLLECTION = "CL_EXTRA_OPEN_COLLECTION"

const val CL_EXTRA_RESULT_PATH = "CL_EXTRA_RESULT_PATH"

const val MAX_IMAGE_SIZE = 3000.0F

const val RATIO_BUTTON_SIZE = 19

/**
 * Evaluated once when first used: 1920 on Android O (API 26) and newer, otherwise 1080.
 */
val photoCollectionMaxSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 1920 else 1080
