/*
 * A message with two optional fields, an int id (field 1) and a ProtoRecord subMessage (field 2);
 * bitField0 records which of them are present. The parsing constructor reads tagged fields from a
 * CodedInput and keeps unrecognised ones as unknownFields. getSerializedSize and isInitialized
 * cache their results, and writeTo emits the set fields in field order, followed by the unknown
 * ones.
 */
package app.core;

import java.io.IOException;

public final class ProtoRequest extends AbstractProtoMessage {

	/**
	 * -1 means not yet checked, 0 false, 1 true.
	 */
	public byte memoizedIsInitialized = -1;

	public final ListItem unknownFields;

	public int id;

	/**
	 * Bit 1 marks id as set, bit 2 marks subMessage as set.
	 */
	public int bitField0;
	public ProtoRecord subMessage;
	/**
	 * -1 means the size has not been computed yet.
	 */
	public int memoizedSize = -1;
	public static final ProtoRequest DEFAULT = new ProtoRequest();
	public static final JsonParser PARSER = new JsonParser(6);

	static {
		ProtoRequest R = DEFAULT;
		R.id = 0;
		R.subMessage = ProtoRecord.DEFAULT_INSTANCE;
	}

	public ProtoRequest() {
		this.unknownFields = ListItem.EMPTY;
	}

	public ProtoRequest(Builder builder) {
		this.unknownFields = builder.unknownFields;
	}

	public ProtoRequest(CodedInput codedInput, ExtensionRegistryLite extensionRegistry) {
		this.id = 0;
		this.subMessage = ProtoRecord.DEFAULT_INSTANCE;
		boolean done = false;

		UnknownFieldBuffer unknownFieldsBuffer = new UnknownFieldBuffer();
		CodedOutput newInstance = CodedOutput.newInstance(unknownFieldsBuffer, 1);
		try {
			while (!done) {
				try {
					int readTag = codedInput.readTag();
					// Tag 0 ends input. Tag 8 is field 1 as a varint, (1<<3)|0, and tag 18 is
					// field 2 length-delimited, (2<<3)|2. Both readers return false, so reading
					// continues. Any other tag is skipped into the unknown-field buffer, and a
					// false from skipField stops the loop.
					if (readTag == 0 || (readTag != 8 ? readTag != 18 ? !codedInput.skipField(readTag, newInstance) : subMessage(codedInput, extensionRegistry) : id(codedInput))) {
						done = true;
					}
				} catch (InvalidProtoException e) {
					// The partly parsed message travels with the exception.
					e.unfinishedMessage = this;
					throw e;
				} catch (IOException e2) {
					InvalidProtoException invalidProtocolBufferException = new InvalidProtoException(e2.getMessage());
					invalidProtocolBufferException.unfinishedMessage = this;
					throw invalidProtocolBufferException;
				}
			}
		} finally {
			try {
				newInstance.flush();
			} catch (IOException e3) {
			} finally {
				// Runs even when parsing throws, so unknownFields is always assigned; a flush
				// failure is ignored.
				this.unknownFields = unknownFieldsBuffer.build();
			}
		}
	}

	private boolean id(CodedInput codedInput) {
		bitField0 |= 1;
		id = codedInput.readInt32();
		return false;
	}

	private boolean subMessage(CodedInput codedInput, ExtensionRegistryLite extensionRegistry) {
		RecordBuilder builder = null;
		int i = bitField0;
		// A repeated field 2 is merged into the one already read instead of replacing it.
		if ((i & 2) == 2) {
			ProtoRecord protoRecord = subMessage;
			protoRecord.getClass();
			builder = RecordBuilder.newBuilder();
			builder.mergeFrom(protoRecord);
		}
		subMessage = (ProtoRecord) codedInput.readMessage(ProtoRecord.PARSER, extensionRegistry);
		if (builder != null) {
			builder.mergeFrom(subMessage);
			subMessage = builder.build();
		}
		bitField0 |= 2;
		return false;
	}


	@Override
	public int getSerializedSize() {
		int i = 0;
		int serializedSize = this.memoizedSize;
		if (serializedSize != -1) {
			return serializedSize;
		}
		if ((bitField0 & 1) == 1) {
			i = 0 + CodedOutput.computeInt32Size(1, this.id);
		}
		if ((bitField0 & 2) == 2) {
			i += CodedOutput.computeMessageSize(2, this.subMessage);
		}
		int size = i + unknownFields.size();
		memoizedSize = size;
		return size;
	}

	@Override
	public MessageBuilder newBuilderForType() {
		Builder builder = new Builder(0);
		builder.valueHolder = ProtoRecord.DEFAULT_INSTANCE;
		return builder;
	}

	@Override
	public MessageBuilder toBuilder() {
		Builder builder = new Builder(0);
		builder.valueHolder = ProtoRecord.DEFAULT_INSTANCE;
		builder.mergeFrom(this);
		return builder;
	}

	@Override
	public void writeTo(CodedOutput codedOutput) {
		getSerializedSize();
		if ((bitField0 & 1) == 1) {
			codedOutput.writeInt32(1, this.id);
		}
		if ((bitField0 & 2) == 2) {
			codedOutput.writeMessage(2, this.subMessage);
		}
		// Unknown fields come last, so data that was read but not recognised is written back out.
		codedOutput.writeUnknown(unknownFields);
	}

	@Override
	public boolean isInitialized() {
		byte b = this.memoizedIsInitialized;
		if (b == 1) {
			return true;
		}
		if (b == 0) {
			return false;
		}
		// Both fields must be set and subMessage must itself be initialized; the answer is cached
		// in memoizedIsInitialized.
		int i = this.bitField0;
		if ((i & 1) != 1) {
			this.memoizedIsInitialized = (byte) 0;
			return false;
		} else if ((i & 2) != 2) {
			this.memoizedIsInitialized = (byte) 0;
			return false;
		} else if (!this.subMessage.isInitialized()) {
			this.memoizedIsInitialized = (byte) 0;
			return false;
		} else {
			this.memoizedIsInitialized = (byte) 1;
			return true;
		}
	}
}
