package com.obsatro.fitness.protobuf.http.settings.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Wire tags below are (field number << 3) | wire type, so 8 is field 1 varint, 16 field 2 varint,
 * 24 field 3 varint, 32 field 4 varint, 10 field 1 length-delimited and 40 field 5 varint.
 */
public interface Settingsprotobufs {

  /**
   * Holds one enum-valued file version whose default is 1, not 0.
   */
  final class FileVerInfo extends
      ExtendableMessageNano<FileVerInfo> {

    private static volatile FileVerInfo[] _emptyArray;
    /**
     * Double-checked lazy init; volatile makes the published array visible to other threads. A
     * zero-length array has no slots to change, so one instance is shared by all callers.
     */
    public static FileVerInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FileVerInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public int fileVersion;
    public boolean hasFileVersion;

    public FileVerInfo() {
      clear();
    }

    /**
     * cachedSize -1 marks the serialized size as not yet computed, so a size cached before clear
     * is never reused.
     */
    public FileVerInfo clear() {
      fileVersion = 1;
      hasFileVersion = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Skipped while the field holds its default 1 and was never set, so a fresh message writes
      // zero bytes; the has flag forces out an explicitly set 1.
      if (fileVersion != 1 || hasFileVersion) {
        output.writeInt32(1, fileVersion);
      }
      // Unknown fields kept by mergeFrom are written back after the known ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Must use the same condition as writeTo, or the length prefix written for an enclosing
      // message disagrees with the bytes actually emitted.
      if (fileVersion != 1 || hasFileVersion) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, fileVersion);
      }
      return size;
    }

    @Override
    public FileVerInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Runs until tag 0 (end of input); storeUnknownField returns false on an end-group tag,
      // which also ends this message.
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
            // A value outside the list leaves fileVersion and hasFileVersion as they were. It is
            // not kept among the unknown fields either, so it is lost on re-serialization.
            final int value = input.readInt32();
            // Values outside the known set are ignored.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 32767:
              {
                fileVersion = value;
                hasFileVersion = true;
                break;
              }
            }
            break;
          }
        }
      }
    }

    /**
     * Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of yielding a
     * partial message.
     */
    public static FileVerInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FileVerInfo(), data);
    }

    public static FileVerInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new FileVerInfo().mergeFrom(input);
    }
  }

  final class SettingsV1 extends
      ExtendableMessageNano<SettingsV1> {

    public static final class Range extends
        ExtendableMessageNano<Range> {

      private static volatile Range[] _emptyArray;
      public static Range[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Range[0];
            }
          }
        }
        return _emptyArray;
      }

      public int start;
      public boolean hasStart;

      public int end;
      public boolean hasEnd;

      public Range() {
        clear();
      }

      public Range clear() {
        start = 0;
        hasStart = false;
        end = 0;
        hasEnd = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
        // Same default-or-set rule as FileVerInfo, but the default for both bounds is 0.
        if (start != 0 || hasStart) {
          output.writeInt32(1, start);
        }
        if (end != 0 || hasEnd) {
          output.writeInt32(2, end);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (start != 0 || hasStart) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, start);
        }
        if (end != 0 || hasEnd) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, end);
        }
        return size;
      }

      @Override
      public Range mergeFrom(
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
              // A repeated occurrence of the same scalar tag overwrites the earlier one, so the
              // last value wins.
              start = input.readInt32();
              hasStart = true;
              break;
            }
            case 16: {
              end = input.readInt32();
              hasEnd = true;
              break;
            }
          }
        }
      }

      public static Range parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Range(), data);
      }

      public static Range parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new Range().mergeFrom(input);
      }
    }

    public static final class SimpleInterval extends
        ExtendableMessageNano<SimpleInterval> {

      private static volatile SimpleInterval[] _emptyArray;
      public static SimpleInterval[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SimpleInterval[0];
            }
          }
        }
        return _emptyArray;
      }

      public int type;
      public boolean hasType;

      public int distance;
      public boolean hasDistance;

      public int duration;
      public boolean hasDuration;

      public int currentLengthType;
      public boolean hasCurrentLengthType;

      public SimpleInterval() {
        clear();
      }

      public SimpleInterval clear() {
        type = 0;
        hasType = false;
        distance = 0;
        hasDistance = false;
        duration = 0;
        hasDuration = false;
        currentLengthType = 0;
        hasCurrentLengthType = false;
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
        if (distance != 0 || hasDistance) {
          output.writeInt32(2, distance);
        }
        if (duration != 0 || hasDuration) {
          output.writeInt32(3, duration);
        }
        if (currentLengthType != 0 || hasCurrentLengthType) {
          output.writeInt32(4, currentLengthType);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0 || hasType) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (distance != 0 || hasDistance) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, distance);
        }
        if (duration != 0 || hasDuration) {
          size += CodedOutputByteBufferNano.computeInt32Size(3, duration);
        }
        if (currentLengthType != 0 || hasCurrentLengthType) {
          size += CodedOutputByteBufferNano.computeInt32Size(4, currentLengthType);
        }
        return size;
      }

      @Override
      public SimpleInterval mergeFrom(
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
              // type accepts 0–5 and 32767; anything else is dropped and the earlier type kept.
              final int value = input.readInt32();
              // Values outside the known set are ignored.
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 32767:
                {
                  type = value;
                  hasType = true;
                  break;
                }
              }
              break;
            }
            case 16: {
              distance = input.readInt32();
              hasDistance = true;
              break;
            }
            case 24: {
              duration = input.readInt32();
              hasDuration = true;
              break;
            }
            case 32: {
              // currentLengthType accepts a smaller set than type: 0, 1, 2 and 32767.
              final int value = input.readInt32();
              // Values outside the known set are ignored.
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 32767:
                {
                  currentLengthType = value;
                  hasCurrentLengthType = true;
                  break;
                }
              }
              break;
            }
          }
        }
      }

      public static SimpleInterval parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SimpleInterval(), data);
      }

      public static SimpleInterval parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new SimpleInterval().mergeFrom(input);
      }
    }

    public static final class SimpleIntervalTarget extends
        ExtendableMessageNano<SimpleIntervalTarget> {

      private static volatile SimpleIntervalTarget[] _emptyArray;
      public static SimpleIntervalTarget[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SimpleIntervalTarget[0];
            }
          }
        }
        return _emptyArray;
      }

      public SimpleInterval[] simpleInterval;

      public int sets;
      public boolean hasSets;

      public SimpleIntervalTarget() {
        clear();
      }

      public SimpleIntervalTarget clear() {
        // Starts as the shared empty array rather than null, though writeTo and mergeFrom still
        // tolerate null.
        simpleInterval = SimpleInterval.emptyArray();
        sets = 0;
        hasSets = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
        // Null entries are skipped, so an array of 3 with one null writes 2 messages and reads
        // back with length 2.
        if (this.simpleInterval != null && this.simpleInterval.length > 0) {
          for (int i = 0; i < this.simpleInterval.length; i++) {
            SimpleInterval element = this.simpleInterval[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        if (sets != 0 || hasSets) {
          output.writeInt32(5, sets);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.simpleInterval != null && this.simpleInterval.length > 0) {
          for (int i = 0; i < this.simpleInterval.length; i++) {
            SimpleInterval element = this.simpleInterval[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
          }
        }
        if (sets != 0 || hasSets) {
          size += CodedOutputByteBufferNano.computeInt32Size(5, sets);
        }
        return size;
      }

      @Override
      public SimpleIntervalTarget mergeFrom(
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
              // Counts the run of consecutive field-1 entries, including the one whose tag was
              // just read, and rewinds so none are consumed yet.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              // New entries are appended to what the array already holds, so merging twice
              // concatenates. Example: 2 existing plus a run of 3 gives a 5-element array, slots
              // 0–1 copied and 2–4 parsed.
              int i = this.simpleInterval == null ? 0 : this.simpleInterval.length;
              SimpleInterval[] newArray =
                  new SimpleInterval[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.simpleInterval, 0, newArray, 0, i);
              }
              // Each entry but the last consumes the next tag, which the count above guarantees is
              // another field-1 tag.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new SimpleInterval();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new SimpleInterval();
              // The tag after the final entry may belong to any field, so it is left for the outer
              // loop's readTag.
              input.readMessage(newArray[i]);
              this.simpleInterval = newArray;
              break;
            }
            case 40: {
              sets = input.readInt32();
              hasSets = true;
              break;
            }
          }
        }
      }

      public static SimpleIntervalTarget parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SimpleIntervalTarget(), data);
      }

      public static SimpleIntervalTarget parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new SimpleIntervalTarget().mergeFrom(input);
      }
    }

    public static final class ValueAndAccuracy extends
        ExtendableMessageNano<ValueAndAccuracy> {

      private static volatile ValueAndAccuracy[] _emptyArray;
      public static ValueAndAccuracy[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ValueAndAccuracy[0];
            }
          }
        }
        return _emptyArray;
      }

      public int value;
      public boolean hasValue;

      public int percentageAccuracy;
      public boolean hasPercentageAccuracy;

      public ValueAndAccuracy() {
        clear();
      }

      public ValueAndAccuracy clear() {
        value = 0;
        hasValue = false;
        percentageAccuracy = 0;
        hasPercentageAccuracy = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
        if (value != 0 || hasValue) {
          output.writeInt32(1, value);
        }
        if (percentageAccuracy != 0 || hasPercentageAccuracy) {
          // Written as an unsigned varint: a negative int is encoded as its 32-bit unsigned value
          // in 5 bytes, while a negative int32 such as value takes 10. writeTo and
          // computeSerializedSize must use the same unsigned variant.
          output.writeUInt32(2, percentageAccuracy);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (value != 0 || hasValue) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, value);
        }
        if (percentageAccuracy != 0 || hasPercentageAccuracy) {
          size += CodedOutputByteBufferNano.computeUInt32Size(2, percentageAccuracy);
        }
        return size;
      }

      @Override
      public ValueAndAccuracy mergeFrom(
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
              value = input.readInt32();
              hasValue = true;
              break;
            }
            case 16: {
              // readUInt32 returns the raw 32 bits, so a value above Integer.MAX_VALUE comes back
              // negative in this int field.
              percentageAccuracy = input.readUInt32();
              hasPercentageAccuracy = true;
              break;
            }
          }
        }
      }

      public static ValueAndAccuracy parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ValueAndAccuracy(), data);
      }

      public static ValueAndAccuracy parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new ValueAndAccuracy().mergeFrom(input);
      }
    }
  }
}
