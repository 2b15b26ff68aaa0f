// The members of the R8-merged class AppHelpers that came from libraries, not from the app: Facebook
// app-events helpers, a ZXing C40 encoder, Amplitude identify-intercept storage, kotlin-reflect
// visitors and measurement flags. Nothing in the app calls them; they stay out of the build.
package app.core;

class AppHelpersLibraryParts {
    public static final Bundle buildEventBundle(String applicationID, int event, List appEvents) {
        if (CrashReporter.retainedObjects.contains(AppHelpers.class)) {
            return null;
        }
        try {
            if (event == 0) {
                throw null;
            }
            Bundle bundle = new Bundle();
            String str;
            if (event == 1) {
                str = "MOBILE_APP_INSTALL";
            } else if (event == 2) {
                str = "CUSTOM_APP_EVENTS";
            } else {
                throw null;
            }
            bundle.putString("event", str);
            bundle.putString("app_id", applicationID);
            if (2 != event) {
                return bundle;
            }
            JSONArray filterCustomEvents = ZERO.filterCustomEvents(applicationID, appEvents);
            if (filterCustomEvents.length() != 0) {
                bundle.putString("custom_events", filterCustomEvents.toString());
                return bundle;
            }
            return null;
        } catch (Throwable th) {
            CrashReporter.reportCrash(AppHelpers.class, th);
            return null;
        }
    }

    public static Spanned buildStyledSubtitle(TypedHolder typedHolder, String labelText, String timeText) {
        if (StringsKt.E(timeText) || StringsKt.y(timeText, "null", false)) {
            return null;
        }
        CharSequence concat = TextUtils.concat(typedHolder.applySpans(Preconditions.wrap("<m>", labelText.concat(" "), "</m>"), new IntegerState(0)), typedHolder.applySpans(Preconditions.wrap("<m>", timeText, "</m>"), new IntegerState(1)));
        return (Spanned) concat;
    }

    // Packs the first three values of the buffer into two output characters.
    public static void writeTriplet(EncoderState encoderState, StringBuilder buffer) {
        int value = (buffer.charAt(0) * 1600) + (buffer.charAt(1) * '(') + buffer.charAt(2) + 1;
        char high = (char) (value / 256);
        char low = (char) (value % 256);
        StringBuilder sb = encoderState.output;
        char[] chars = {high, low};
        sb.append(new String(chars));
        buffer.delete(0, 3);
    }

    @Override
    public void onResult(EncoderState encoderState) {
        StringBuilder buffer = new StringBuilder();
        while (encoderState.hasRemaining()) {
            char nextChar = encoderState.nextChar();
            encoderState.pos++;
            int encodeChar = encodeChar(nextChar, buffer);
            int length = ((buffer.length() / 3) * 2) + encoderState.output.length();
            encoderState.ensureCapacity(length);
            int mode = encoderState.window.limit - length;
            if (!encoderState.hasRemaining()) {
                StringBuilder remainder = new StringBuilder();
                if (buffer.length() % 3 == 2 && (mode < 2 || mode > 2)) {
                    int length2 = buffer.length();
                    buffer.delete(length2 - encodeChar, length2);
                    encoderState.pos--;
                    encodeChar = encodeChar(encoderState.nextChar(), remainder);
                    encoderState.window = null;
                }
                while (buffer.length() % 3 == 1 && (encodeChar <= 3 && mode != 1 || encodeChar > 3)) {
                    int length3 = buffer.length();
                    buffer.delete(length3 - encodeChar, length3);
                    encoderState.pos--;
                    encodeChar = encodeChar(encoderState.nextChar(), remainder);
                    encoderState.window = null;
                }
                break;
            }
            if (buffer.length() % 3 == 0 && EncodingUtil.lookAhead(encoderState.input, encoderState.pos, getMode()) != getMode()) {
                encoderState.mode = 0;
                break;
            }
        }
        finishEncoding(encoderState, buffer);
    }

    @Override
    public void visitMember(MemberDescriptor member) {
    }

    @Override
    public void visitClass(ClassDescriptor classDescriptor, ArrayList list) {
    }

    @Override
    public boolean matches(ClassDescriptor classDescriptor, ReceiverAwareDescriptor receiverAwareDescriptor) {
        return true;
    }

    public EventStorage createInterceptPersistedData(InterceptRequest interceptRequest) {
        ClientConfig clientConfig = interceptRequest.config;
        SharedPreferences prewarmEventsStorage = clientConfig.context.getSharedPreferences("amplitude-identify-intercept-" + clientConfig.instanceName, 0);
        return new StorageSession(clientConfig.instanceName, clientConfig.idResolver.resolveId(interceptRequest), Objects.requireNonNull(prewarmEventsStorage), new File(clientConfig.getStorageDirectory(), "identify-intercept"), interceptRequest.maxEntries);
    }

    public JSONArray filterCustomEvents(String applicationID, List appEvents) {
        if (CrashReporter.retainedObjects.contains(this)) {
            return null;
        }
        try {
            JSONArray jSONArray = new JSONArray();
            List events = CollectionsKt.m0((Collection) appEvents);
            ListSorter.sort(events);
            boolean z = false;
            if (!CrashReporter.retainedObjects.contains(this)) {
                try {
                    Settings settings = SettingsLoader.load(applicationID, false);
                    if (settings != null) {
                        z = settings.enabled;
                    }
                } catch (Throwable t) {
                    CrashReporter.reportCrash(this, t);
                }
            }
            Iterator it = events.iterator();
            while (it.hasNext()) {
                AppEvent appEvent = (AppEvent) it.next();
                if (!appEvent.internal || (appEvent.internal && z)) {
                    jSONArray.put(appEvent.data);
                }
            }
            return jSONArray;
        } catch (Throwable th) {
            CrashReporter.reportCrash(this, th);
            return null;
        }
    }

    public Transformer buildFunctionCall(FunctionDescriptor typeArgumentsMap, List parameters) {
        List typeParameters = typeArgumentsMap.getParameters();
        TypeParameter typeParameter = (TypeParameter) CollectionsKt.Q(typeParameters);
        if (typeParameter != null && typeParameter.isReified()) {
            Iterable iterable = typeArgumentsMap.getParameters();
            ArrayList defaultTypes = new ArrayList(CollectionsHelper.sizeOrDefault(iterable, 10));
            for (TypeParameter parameter : (Iterable<TypeParameter>) iterable) {
                defaultTypes.add(parameter.getDefaultType());
            }
            Map map = MapUtil.toMap(CollectionsKt.q0(defaultTypes, parameters));
            return new LookupResolver(1, map);
        }
        return new FunctionTypeDescriptor((TypeParameter[]) ((Collection) typeParameters).toArray(new TypeParameter[0]), (TypeProjection[]) ((Collection) parameters).toArray(new TypeProjection[0]), false);
    }

    public int encodeChar(char c, StringBuilder buffer) {
        if (c == ' ') {
            buffer.append((char) 3);
            return 1;
        }
        if (c >= '0' && c <= '9') {
            buffer.append((char) (c - ','));
            return 1;
        }
        if (c >= 'A' && c <= 'Z') {
            buffer.append((char) ((c - 'A') + 14));
            return 1;
        }
        if (c < ' ') {
            buffer.append((char) 0);
            buffer.append(c);
            return 2;
        }
        if (c >= '!' && c <= '/') {
            buffer.append((char) 1);
            buffer.append((char) (c - '!'));
            return 2;
        }
        if (c >= ':' && c <= '@') {
            buffer.append((char) 1);
            buffer.append((char) (c - '+'));
            return 2;
        }
        if (c >= '[' && c <= '_') {
            buffer.append((char) 1);
            buffer.append((char) (c - 'E'));
            return 2;
        }
        if (c >= '`' && c <= 127) {
            buffer.append((char) 2);
            buffer.append((char) (c - '`'));
            return 2;
        }
        buffer.append("\u0001\u001e");
        return encodeChar((char) (c - 128), buffer) + 2;
    }

    public int getMode() {
        return 1;
    }

    public void finishEncoding(EncoderState encoderState, StringBuilder buffer) {
        int encodedLength = (buffer.length() / 3) * 2;
        int mode = buffer.length() % 3;
        int length = encoderState.output.length() + encodedLength;
        encoderState.ensureCapacity(length);
        int available = encoderState.window.limit - length;
        if (mode == 2) {
            buffer.append((char) 0);
            while (buffer.length() >= 3) {
                writeTriplet(encoderState, buffer);
            }
            if (encoderState.hasRemaining()) {
                encoderState.writeChar('\u00fe');
            }
        } else if (available == 1 && mode == 1) {
            while (buffer.length() >= 3) {
                writeTriplet(encoderState, buffer);
            }
            if (encoderState.hasRemaining()) {
                encoderState.writeChar('\u00fe');
            }
            encoderState.pos--;
        } else {
            if (mode != 0) {
                Preconditions2.fail("Unexpected case. Please report!");
                return;
            }
            while (buffer.length() >= 3) {
                writeTriplet(encoderState, buffer);
            }
            if (available > 0 || encoderState.hasRemaining()) {
                encoderState.writeChar('\u00fe');
            }
        }
        encoderState.mode = 0;
    }

    @Override
    public Object getFlag() {
        switch (this.type) {
            case 24: {
                GbraidFlags.INSTANCE.get();
                Boolean value = (Boolean) GbraidFlagValues.gbraidClientFlag.get();
                return value;
            }
            case 25:
                ClientFlags.INSTANCE.get();
                return (int) ((Long) ClientFlagValues.intFlag.get()).longValue();
            case 26: {
                ClientFlags.INSTANCE.get();
                Long value = (Long) ClientFlagValues.longFlag.get();
                return value;
            }
            case 27: {
                ClientFlags.INSTANCE.get();
                Long value = (Long) ClientFlagValues.otherLongFlag.get();
                return value;
            }
            default: {
                FallbackFlags.INSTANCE.get();
                Boolean value = (Boolean) FallbackFlagValues.flag.get();
                return value;
            }
        }
    }
}
