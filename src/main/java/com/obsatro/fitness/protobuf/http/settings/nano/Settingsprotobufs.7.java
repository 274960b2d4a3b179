package com.obsatro.fitness.protobuf.http.settings.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Holds the settings message classes. Nested in an interface, they are implicitly public and
 * static.
 */
public interface Settingsprotobufs {

    /**
     * Declares no fields of its own here; the message types below are nested inside it.
     */
    final class SettingsV1 extends ExtendableMessageNano<SettingsV1> {

        /**
         * Repeated RaceMe entries in field 1, plus the current race type as an enum number in
         * field 2.
         */
        public static final class RaceMeTarget extends
                ExtendableMessageNano<RaceMeTarget> {
            private static volatile RaceMeTarget[] _emptyArray;
            public RaceMe[] race;
            public int currentRaceMeType;
            public boolean hasCurrentRaceMeType;

            public static RaceMeTarget[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    // Double-checked locking. Because the field is volatile, an array published by
                    // one thread is visible to others that see it non-null. One shared instance is
                    // enough because a zero-length array has no contents to change.
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new RaceMeTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * clear sets every field to its default, so a new instance encodes to no bytes.
             */
            public RaceMeTarget() {
                clear();
            }

            public RaceMeTarget clear() {
                // A shared zero-length array rather than null. writeTo and the size computation
                // still check for null, because the field is public and can be set to null.
                race = RaceMe.emptyArray();
                currentRaceMeType = 0;
                hasCurrentRaceMeType = false;
                unknownFieldData = null;
                // Minus one marks the cached serialized size as stale, so the next size query
                // recomputes it.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // Null slots are skipped, so they leave no trace in the encoded output.
                if (race != null && race.length > 0) {
                    for (int i = 0; i < race.length; i++) {
                        RaceMe element = race[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                // Written when set explicitly, even to zero, or when non-zero without the flag. A
                // zero that was never set stays off the wire. This condition must match
                // computeSerializedSize exactly, or the precomputed length will disagree with the
                // bytes written.
                if (currentRaceMeType != 0 || hasCurrentRaceMeType) {
                    output.writeInt32(2, currentRaceMeType);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Starts from the size of the unknown fields and extensions, which super.writeTo
                // appends after the known fields.
                int size = super.computeSerializedSize();
                if (race != null && race.length > 0) {
                    for (int i = 0; i < race.length; i++) {
                        RaceMe element = race[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(1, element);
                        }
                    }
                }
                if (currentRaceMeType != 0 || hasCurrentRaceMeType) {
                    // A negative int32 is sign-extended to a ten-byte varint. So field 2 holding
                    // -1 costs 11 bytes, while holding 3 costs 2.
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(2, currentRaceMeType);
                }
                return size;
            }

            @Override
            public RaceMeTarget mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    // A tag is the field number shifted left by three, with the wire type in the
                    // low bits. So 10 is field 1 length-delimited, and 16 is field 2 as a varint.
                    // Zero means the end of the input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Fields not recognised here are kept in unknownFieldData, and
                            // super.writeTo writes them back out. A false return means an
                            // end-group tag closed this message, so parsing stops.
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            // Counts how many field-1 entries follow in a row, including the one
                            // whose tag was just read, then rewinds the input. The array can then
                            // be sized once for the whole run instead of growing per element.
                            int arrayLength = WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 10);
                            // New elements go after any already held, so merging a second message
                            // adds to the list instead of replacing it. For example, 2 held plus a
                            // run of 3 gives a 5-slot array, with reads into slots 2 to 4.
                            int i = race == null ? 0 : race.length;
                            RaceMe[] newArray = new RaceMe[i + arrayLength];
                            if (i != 0) {
                                java.lang.System.arraycopy(race, 0, newArray, 0, i);
                            }
                            // After each element except the last, this reads the tag of the next
                            // one, which the count above guarantees is tag 10 again. The tag after
                            // the last element is left for the outer loop, so no tag is consumed
                            // twice.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new RaceMe();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new RaceMe();
                            input.readMessage(newArray[i]);
                            race = newArray;
                            break;
                        }
                        case 16: {
                            int value = input.readInt32();
                            // Only the listed enum numbers are accepted. Any other value is read
                            // and dropped, which leaves the previous currentRaceMeType and its has
                            // flag unchanged; it is not kept as an unknown field.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 32767:
                                    currentRaceMeType = value;
                                    hasCurrentRaceMeType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Parses one complete buffer; malformed bytes raise
             * InvalidProtocolBufferNanoException.
             */
            public static RaceMeTarget parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new RaceMeTarget(), data);
            }

            /**
             * Reads until the end of the stream or an end-group tag, merging into a fresh
             * instance.
             */
            public static RaceMeTarget parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new RaceMeTarget().mergeFrom(input);
            }
        }

        /**
         * One entry: a type enum in field 1, and at most one dimension out of index, range and
         * value-with-accuracy in fields 2 to 4.
         */
        public static final class RaceMe extends
                ExtendableMessageNano<RaceMe> {
            private static volatile RaceMe[] _emptyArray;
            public int type;
            public boolean hasType;

            public static RaceMe[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new RaceMe[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static final int INDEX_FIELD_NUMBER = 2;
            public static final int RANGE_FIELD_NUMBER = 3;
            public static final int VALUEANDACCURACY_FIELD_NUMBER = 4;
            /**
             * Records which dimension is held: 0 for none, otherwise field number 2, 3 or 4,
             * matching the object in dimension_. Setting any dimension replaces whichever was held
             * before.
             */
            private int dimensionCase_ = 0;
            private Object dimension_;

            public int getDimensionCase() {
                return this.dimensionCase_;
            }

            public RaceMe clearDimension() {
                this.dimensionCase_ = 0;
                this.dimension_ = null;
                return this;
            }

            public RaceMe() {
                clear();
            }

            public boolean hasIndex() {
                return dimensionCase_ == 2;
            }

            /**
             * Returns 0 both for an index of 0 and when no index is held; hasIndex tells them
             * apart.
             */
            public int getIndex() {
                if (dimensionCase_ == 2) {
                    return (Integer) dimension_;
                }
                return 0;
            }

            public RaceMe setIndex(int index) {
                dimensionCase_ = 2;
                // Boxed because dimension_ is shared with the message-typed cases.
                dimension_ = Integer.valueOf(index);
                return this;
            }

            public boolean hasRange() {
                return dimensionCase_ == 3;
            }

            /**
             * Null whenever the held dimension is not a Range.
             */
            public Range getRange() {
                if (dimensionCase_ == 3) {
                    return (Range) dimension_;
                }
                return null;
            }

            public RaceMe setRange(
                    Range value) {
                // Null is rejected so that case 3 always comes with a non-null Range for the casts
                // in writeTo and computeSerializedSize.
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 3;
                dimension_ = value;
                return this;
            }

            public boolean hasValueAndAccuracy() {
                return dimensionCase_ == 4;
            }

            public ValueAndAccuracy getValueAndAccuracy() {
                if (dimensionCase_ == 4) {
                    return (ValueAndAccuracy) dimension_;
                }
                return null;
            }

            public RaceMe setValueAndAccuracy(
                    ValueAndAccuracy value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 4;
                dimension_ = value;
                return this;
            }

            public RaceMe clear() {
                type = 0;
                hasType = false;
                // Also drops the held dimension, so a cleared message encodes nothing for fields 2
                // to 4.
                clearDimension();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                // At most one of these three branches runs, since dimensionCase_ holds a single
                // value.
                if (dimensionCase_ == 2) {
                    output.writeInt32(
                            2, (Integer) dimension_);
                }
                if (dimensionCase_ == 3) {
                    output.writeMessage(3,
                            (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    output.writeMessage(4,
                            (ValueAndAccuracy) dimension_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(1, type);
                }
                if (dimensionCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeInt32Size(
                            2, (Integer) dimension_);
                }
                if (dimensionCase_ == 3) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3,
                            (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4,
                            (ValueAndAccuracy) dimension_);
                }
                return size;
            }

            @Override
            public RaceMe mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            int value = input.readInt32();
                            // Accepts only 0 to 4 and 32767; any other type value is dropped and
                            // the previous one kept.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 32767:
                                    type = value;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        case 16: {
                            // When several dimension fields appear on the wire, the last one read
                            // replaces the earlier ones.
                            dimension_ = input.readInt32();
                            dimensionCase_ = 2;
                            break;
                        }
                        case 26: {
                            // If a Range is already held, the new bytes are merged into it, the
                            // same way repeated occurrences of one message field combine.
                            // Switching from another case starts from a fresh Range.
                            if (dimensionCase_ != 3) {
                                dimension_ = new Range();
                            }
                            input.readMessage((Range) dimension_);
                            dimensionCase_ = 3;
                            break;
                        }
                        case 34: {
                            // Same rule as for Range: an existing ValueAndAccuracy is merged into,
                            // any other case is replaced.
                            if (dimensionCase_ != 4) {
                                dimension_ = new ValueAndAccuracy();
                            }
                            input.readMessage(
                                    (ValueAndAccuracy) dimension_);
                            dimensionCase_ = 4;
                            break;
                        }
                    }
                }
            }

            public static RaceMe parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new RaceMe(), data);
            }

            public static RaceMe parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new RaceMe().mergeFrom(input);
            }
        }

        /**
         * Same layout as RaceMeTarget: repeated Zone entries in field 1 and the current zone type
         * in field 2.
         */
        public static final class ZoneTarget extends
                ExtendableMessageNano<ZoneTarget> {
            private static volatile ZoneTarget[] _emptyArray;
            public Zone[] zone;
            public int currentZoneType;
            public boolean hasCurrentZoneType;

            public static ZoneTarget[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ZoneTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ZoneTarget() {
                clear();
            }

            public ZoneTarget clear() {
                zone = Zone.emptyArray();
                currentZoneType = 0;
                hasCurrentZoneType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (zone != null && zone.length > 0) {
                    for (int i = 0; i < zone.length; i++) {
                        Zone element = zone[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                // Same rule as the size computation: an explicit zero is written, an unset zero is
                // not.
                if (currentZoneType != 0 || hasCurrentZoneType) {
                    output.writeInt32(2, currentZoneType);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (zone != null && zone.length > 0) {
                    for (int i = 0; i < zone.length; i++) {
                        Zone element = zone[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(1, element);
                        }
                    }
                }
                if (currentZoneType != 0 || hasCurrentZoneType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(2, currentZoneType);
                }
                return size;
            }

            @Override
            public ZoneTarget mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            int arrayLength = WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 10);
                            // Appends to any zones already held. The run length comes from the
                            // tag-10 count above, so the loop and the last read fill the array
                            // exactly.
                            int i = zone == null ? 0 : zone.length;
                            Zone[] newArray = new Zone[i + arrayLength];
                            if (i != 0) {
                                java.lang.System.arraycopy(zone, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new Zone();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new Zone();
                            input.readMessage(newArray[i]);
                            zone = newArray;
                            break;
                        }
                        case 16: {
                            int value = input.readInt32();
                            // Zone types accept 0 to 6 and 32767; other values are dropped without
                            // changing the field.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 32767:
                                    currentZoneType = value;
                                    hasCurrentZoneType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            public static ZoneTarget parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ZoneTarget(), data);
            }

            public static ZoneTarget parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new ZoneTarget().mergeFrom(input);
            }
        }

        /**
         * Same shape as RaceMe, but its type enum allows 0 to 6 and 32767.
         */
        public static final class Zone extends
                ExtendableMessageNano<Zone> {
            private static volatile Zone[] _emptyArray;
            public int type;
            public boolean hasType;

            public static Zone[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Zone[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static final int INDEX_FIELD_NUMBER = 2;
            public static final int RANGE_FIELD_NUMBER = 3;
            public static final int VALUEANDACCURACY_FIELD_NUMBER = 4;
            /**
             * Same rule as in RaceMe: 0 means no dimension, otherwise the field number of the one
             * held.
             */
            private int dimensionCase_ = 0;
            private Object dimension_;

            public int getDimensionCase() {
                return this.dimensionCase_;
            }

            public Zone clearDimension() {
                this.dimensionCase_ = 0;
                this.dimension_ = null;
                return this;
            }

            public Zone() {
                clear();
            }

            public boolean hasIndex() {
                return dimensionCase_ == 2;
            }

            public int getIndex() {
                if (dimensionCase_ == 2) {
                    return (Integer) dimension_;
                }
                return 0;
            }

            public Zone setIndex(int index) {
                dimensionCase_ = 2;
                dimension_ = Integer.valueOf(index);
                return this;
            }

            public boolean hasRange() {
                return dimensionCase_ == 3;
            }

            public Range getRange() {
                if (dimensionCase_ == 3) {
                    return (Range) dimension_;
                }
                return null;
            }

            public Zone setRange(
                    Range value) {
                // Keeps case 3 paired with a non-null Range.
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 3;
                dimension_ = value;
                return this;
            }

            public boolean hasValueAndAccuracy() {
                return dimensionCase_ == 4;
            }

            public ValueAndAccuracy getValueAndAccuracy() {
                if (dimensionCase_ == 4) {
                    return (ValueAndAccuracy) dimension_;
                }
                return null;
            }

            public Zone setValueAndAccuracy(
                    ValueAndAccuracy value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 4;
                dimension_ = value;
                return this;
            }

            public Zone clear() {
                type = 0;
                hasType = false;
                clearDimension();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                if (dimensionCase_ == 2) {
                    output.writeInt32(
                            2, (Integer) dimension_);
                }
                if (dimensionCase_ == 3) {
                    output.writeMessage(3,
                            (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    output.writeMessage(4,
                            (ValueAndAccuracy) dimension_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(1, type);
                }
                if (dimensionCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeInt32Size(
                            2, (Integer) dimension_);
                }
                if (dimensionCase_ == 3) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3,
                            (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4,
                            (ValueAndAccuracy) dimension_);
                }
                return size;
            }

            @Override
            public Zone mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            int value = input.readInt32();
                            // Values outside 0 to 6 and 32767 are ignored, and type keeps its
                            // previous value.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 32767:
                                    type = value;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        case 16: {
                            dimension_ = input.readInt32();
                            dimensionCase_ = 2;
                            break;
                        }
                        case 26: {
                            // Merges into an existing Range; otherwise a new one replaces the
                            // previous dimension.
                            if (dimensionCase_ != 3) {
                                dimension_ = new Range();
                            }
                            input.readMessage((Range) dimension_);
                            dimensionCase_ = 3;
                            break;
                        }
                        case 34: {
                            if (dimensionCase_ != 4) {
                                dimension_ = new ValueAndAccuracy();
                            }
                            input.readMessage(
                                    (ValueAndAccuracy) dimension_);
                            dimensionCase_ = 4;
                            break;
                        }
                    }
                }
            }

            public static Zone parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Zone(), data);
            }

            public static Zone parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new Zone().mergeFrom(input);
            }
        }

        /**
         * Lap settings: distance, time and lap type in fields 2, 3 and 4, each an int32 varint
         * with its own has flag.
         */
        public static final class LapTarget extends
                ExtendableMessageNano<LapTarget> {
            private static volatile LapTarget[] _emptyArray;
            public int distance;
            public boolean hasDistance;
            public int time;
            public boolean hasTime;
            public int currentLapType;
            public boolean hasCurrentLapType;

            public static LapTarget[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new LapTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public LapTarget() {
                clear();
            }

            /**
             * Resets the values and the has flags together, so nothing is written until a field is
             * set again.
             */
            public LapTarget clear() {
                distance = 0;
                hasDistance = false;
                time = 0;
                hasTime = false;
                currentLapType = 0;
                hasCurrentLapType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // Each field is written when its flag is set or its value is non-zero. These
                // conditions must stay identical to those in computeSerializedSize.
                if (hasDistance || distance != 0) {
                    output.writeInt32(2, distance);
                }
                if (hasTime || time != 0) {
                    output.writeInt32(3, time);
                }
                if (currentLapType != 0 || hasCurrentLapType) {
                    output.writeInt32(4, currentLapType);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hasDistance || distance != 0) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(2, distance);
                }
                if (hasTime || time != 0) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(3, time);
                }
                if (currentLapType != 0 || hasCurrentLapType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(4, currentLapType);
                }
                return size;
            }

            @Override
            public LapTarget mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints. Distance and time
                        // take any int32, negatives included.
                        case 16: {
                            distance = input.readInt32();
                            hasDistance = true;
                            break;
                        }
                        case 24: {
                            time = input.readInt32();
                            hasTime = true;
                            break;
                        }
                        case 32: {
                            int value = input.readInt32();
                            // Lap types accept 0 to 3 and 32767. Others are discarded and do not
                            // set hasCurrentLapType.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 32767:
                                    currentLapType = value;
                                    hasCurrentLapType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            public static LapTarget parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new LapTarget(), data);
            }

            public static LapTarget parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new LapTarget().mergeFrom(input);
            }
        }
    }
}
