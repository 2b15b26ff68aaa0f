/*
 * Converter factory whose kind picks one of two roles. Kind 0 covers built-in body types: request
 * types assignable to HttpRequestBody, and responses of type HttpResponseBody, Void or Unit. Other
 * kinds cover Optional responses by wrapping the converter for the inner type, and use the
 * superclass for requests. Either role returns null for any type it does not cover.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import kotlin.Unit;

public final class OptionalAndUnitConverterFactory extends ConverterFactory {

    public final int kind;

    public OptionalAndUnitConverterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public BodyConverter requestBodyConverter(Type type) {
        switch (this.kind) {
            case 0:
                Class rawType = TypeUtils.getRawType(type);
                return HttpRequestBody.class.isAssignableFrom(rawType) ? Dispatcher.modeTwo : null;
            default:
                return super.requestBodyConverter(type);
        }
    }

    @Override
    public final BodyConverter responseBodyConverter(Type type, Annotation[] annotations, FlowContext flowContext) {
        int kind = this.kind;
        BodyConverter converter = null;
        switch (kind) {
            case 0:
                // HttpResponseBody gets the streaming converter when the StreamResponse annotation
                // is present and the buffered one otherwise.
                if (type == HttpResponseBody.class) {
                    return TypeUtils.isAnnotationPresent(annotations, StreamResponse.class) ? DialogUtils.STREAMING : ErrorConsumer4.BUFFERED;
                }
                if (type == Void.class) {
                    return VoidConverter.INSTANCE;
                }
                // Unit is matched only when TypeUtils.unitAvailable is set; otherwise converter
                // stays null.
                if (TypeUtils.unitAvailable && type == Unit.class) {
                    converter = UnitConverter.INSTANCE;
                }
                return converter;
            default:
                if (TypeUtils.getRawType(type) == Optional.class) {
                    // Delegates to the converter for the Optional's type argument.
                    BodyConverter delegate = flowContext.responseBodyConverter(TypeUtils.getParameterUpperBound(0, (ParameterizedType) type), annotations);
                    // For Optional<User>, the delegate is the converter found for User, wrapped in
                    // a CallbackDispatcher with tag 11. A raw Optional fails the ParameterizedType
                    // cast above.
                    converter = new CallbackDispatcher(11, delegate);
                }
                return converter;
        }
    }
}
