/*
 * Aspect presets as width-to-height pairs, where social presets repeat generic pairs, for example
 * RATIO_INS_STORY and RATIO_9_16 are both 9:16.
 */
package com.lanredor.collage.constant

/**
 * Both fields are var, so reassigning one changes that constant for every user of the enum.
 */
enum class ImageRatio(
    var widthRatio: Int,
    var heightRatio: Int
) {
    RATIO_1_1(1, 1),
    RATIO_2_1(2, 1),
    RATIO_1_2(1, 2),
    RATIO_2_3(2, 3),
    RATIO_3_2(3, 2),
    RATIO_3_4(3,4),
    RATIO_4_3(4, 3),
    RATIO_4_5(4, 5),
    RATIO_5_7(5, 7),
    RATIO_5_4(5, 4),
    RATIO_9_16(9, 16),
    RATIO_16_9(16, 9),
    //Social
    RATIO_INS_STORY(9,16),
    RATIO_FACE_POST(4,3),
    RATIO_FACE_COVER(16,9),
    RATIO_PINTEREST_POST(2,3),
    RATIO_YOUTUBE_COVER(16,9),
    RATIO_TWITTER_HEADER(3,1),
    RATIO_TWITTER_POST(16,9)
}
