/*
 * Builds plist data objects from a config: DEFAULT reads the type from the config's builder, picks
 * the subclass for that type and calls init with the type, path and label. Configs come from
 * PlistDataConfigBuilder or from the PlistDataPresets shortcuts, which fix a type, an asset path
 * and an empty label. A null config, or a config without a type, yields null. createExtra parses a
 * packed colour string into a MakeupPartColor.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARMouthType;

public interface PlistDataFactory {
    <T extends PlistDataBase> T create(PlistDataConfig config);

    MakeupPartColor createExtra(String makeupColor);

    PlistDataFactory DEFAULT = new PlistDataFactory() {
        @Override
        public <T extends PlistDataBase> T create(PlistDataConfig config) {
            if (config == null) {
                return null;
            }

            ARPlistDataType type = PlistDataConfig.PlistDataConfigBuilder.getType(PlistDataConfig.getBuilder(config));
            if (type == null) {
                return null;
            }

            PlistDataBase plistData = null;

            // Types without a case, such as HALF_FACE from the presets, fall to default and get a
            // ParamPlistData.
            switch (type) {
                // The two eraser types and eyebrow removal get BasicPlistData, which has no
                // adjustable parameters.
                case ERASER_START:
                case ERASER_END:
                case REMOVE_EYEBROWS:
                    plistData = new BasicPlistData();
                    break;
                case REMOVE_SPOTS:
                    plistData = new CheckPlistData();
                    break;
                case BEAUTY:
                    plistData = new BeautyPlistData();
                    break;
                case FACE_LIFT:
                    plistData = new FaceLiftPlistData();
                    break;
                case EYESHADOW:
                    plistData = new EyeShadowPlistData();
                    break;
                case WATERMARK:
                    plistData = new WatermarkPlistData();
                    break;
                case HAIR_DAUB:
                    plistData = new HairDaubPlistData();
                    break;
                case HAIR:
                    plistData = new HairMidPointsPlistData();
                    break;
                case MAKEUP_FIRST:
                case MAKEUP_BACK:
                    // The makeup first and back types start with type-5 parts hidden:
                    // setPartVisible2(false) marks its dirty bit, so the first apply hides them.
                    plistData = new VisibilityPlistData();
                    ((VisibilityPlistData) plistData).setPartVisible2(false);
                    break;
                case MOUTH:
                    MouthPlistData mouthPlistData = new MouthPlistData();
                    // The mouth type is read from the same builder and set before init, so it is
                    // there when the object parses.
                    mouthPlistData.setMouthType(PlistDataConfig.PlistDataConfigBuilder.getMouthType(PlistDataConfig.getBuilder(config)));
                    plistData = mouthPlistData;
                    break;
                default:
                    plistData = new ParamPlistData();
                    break;
            }

            // init runs after the switch for every type; the path and label come from the builder
            // and stay null if they were never set.
            plistData.init(type, PlistDataConfig.PlistDataConfigBuilder.getPath(PlistDataConfig.getBuilder(config)), PlistDataConfig.PlistDataConfigBuilder.getLabel(PlistDataConfig.getBuilder(config)));
            // The cast is unchecked, so a caller that assigns the result to the wrong subclass
            // gets a ClassCastException at that assignment.
            return (T) plistData;
        }

        @Override
        public MakeupPartColor createExtra(String packRGB) {
            // Each call returns a new MakeupPartColor filled by parse.
            MakeupPartColor c = new MakeupPartColor();
            c.parse(packRGB);
            return c;
        }
    };

    /**
     * The private constructor means only build() creates configs. A config keeps a reference to
     * the builder rather than a copy, so setter calls on that builder after build() also change
     * configs already built.
     */
    class PlistDataConfig {
        private PlistDataConfigBuilder builder;

        private PlistDataConfig(PlistDataConfigBuilder builder) {
            this.builder = builder;
        }

        /**
         * This accessor and the static getters below are package-private, so only this package
         * reads config contents.
         */
        static PlistDataConfigBuilder getBuilder(PlistDataConfig config) {
            return config.builder;
        }

        /**
         * The setters return the builder itself so calls can be chained before build().
         */
        public static class PlistDataConfigBuilder {
            private ARPlistDataType type;
            private ARMouthType mouthType;
            private String path;
            private String label;

            static ARPlistDataType getType(PlistDataConfigBuilder builder) {
                return builder.type;
            }

            static ARMouthType getMouthType(PlistDataConfigBuilder builder) {
                return builder.mouthType;
            }

            static String getPath(PlistDataConfigBuilder builder) {
                return builder.path;
            }

            static String getLabel(PlistDataConfigBuilder builder) {
                return builder.label;
            }

            public PlistDataConfigBuilder setType(ARPlistDataType type) {
                this.type = type;
                return this;
            }

            public PlistDataConfigBuilder setMouthType(ARMouthType mouthType) {
                this.mouthType = mouthType;
                return this;
            }

            public PlistDataConfigBuilder setPath(String path) {
                this.path = path;
                return this;
            }

            public PlistDataConfigBuilder setLabel(String label) {
                this.label = label;
                return this;
            }

            public PlistDataConfig build() {
                return new PlistDataConfig(this);
            }
        }

        public static class PlistDataPresets {
            /**
             * Every preset uses an empty label and leaves the mouth type null.
             */
            private static PlistDataConfig create(ARPlistDataType type, String path) {
                return new PlistDataConfigBuilder()
                        .setType(type)
                        .setPath(path)
                        .setLabel("")
                        .build();
            }

            public static PlistDataConfig eraserStart() {
                return create(ARPlistDataType.ERASER_START, "arcorekit/arplistdata/eraser/eraser_start.mtdata");
            }

            public static PlistDataConfig eraserEnd() {
                return create(ARPlistDataType.ERASER_END, "arcorekit/arplistdata/eraser/eraser_end.mtdata");

            }

            /**
             * HALF_FACE has no case in create, so this preset becomes a ParamPlistData.
             */
            public static PlistDataConfig halfFace() {
                return create(ARPlistDataType.HALF_FACE, "arcorekit/arplistdata/half_face.mtdata");
            }

            public static PlistDataConfig faceLift() {
                return create(ARPlistDataType.FACE_LIFT, "arcorekit/arplistdata/facelift/facelift.mtdata");
            }

            /**
             * This uses the same FACE_LIFT type as faceLift and differs only in asset path, so
             * both produce FaceLiftPlistData.
             */
            public static PlistDataConfig faceLiftRealTime() {
                return create(ARPlistDataType.FACE_LIFT, "arcorekit/arplistdata/facelift/facelift_real_time.mtdata");
            }

            public static PlistDataConfig removeEyebrows() {
                return create(ARPlistDataType.REMOVE_EYEBROWS, "arcorekit/arplistdata/remove_eyebrows.mtdata");
            }

            public static PlistDataConfig removeSpots() {
                return create(ARPlistDataType.REMOVE_SPOTS, "arcorekit/arplistdata/remove_spots.mtdata");
            }

            public static PlistDataConfig hairDaub() {
                return create(ARPlistDataType.HAIR_DAUB, "arcorekit/arplistdata/hairdaub/hair_daub.mtdata");
            }
        }
    }


}
