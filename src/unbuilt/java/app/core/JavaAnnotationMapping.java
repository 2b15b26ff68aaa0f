/*
 * Maps Kotlin annotation class ids to their Java counterparts and builds argument converters for
 * Java annotations found on an owner. mapJavaAnnotation first handles Deprecated through its own
 * arguments map. Otherwise it looks the name up in a three-entry table for Target, Retention and
 * Repeatable, resolves that Java annotation on the owner and hands it to createConverter.
 * createConverter then picks a converter by comparing the annotation's Java class id against each
 * known Java name.
 */
package app.core;

import java.util.Map;

import kotlin.Pair;

public abstract class JavaAnnotationMapping {
    /**
     * Shared argument names, each built once through KeyCodec.
     */
    public static final KeyCodec messageName = KeyCodec.create("message");
    public static final KeyCodec allowedTargetsName = KeyCodec.create("allowedTargets");
    public static final KeyCodec valueName = KeyCodec.create("value");
    public static final Map javaToKotlinAnnotationMap = MapUtil.mapOf(new Pair[]{new Pair(StandardNames.TARGET, JavaNames.TARGET), new Pair(StandardNames.RETENTION, JavaNames.RETENTION), new Pair(StandardNames.REPEATABLE, JavaNames.REPEATABLE)});

    public static Tagged4 mapJavaAnnotation(ClassId kotlinName, AnnotationSource javaAnnotationOwner, MistakeInfo mistakeInfo) {
        // Every argument is null-checked up front, so a null fails with NullPointerException
        // before any lookup.
        kotlinName.getClass();
        javaAnnotationOwner.getClass();
        mistakeInfo.getClass();
        if (kotlinName.equals(StandardNames.DEPRECATED)) {
            ClassId classId = JavaNames.DEPRECATED;
            classId.getClass();
            JavaAnnotation deprecatedAnnotation = javaAnnotationOwner.resolveAnnotation(classId);
            // If the owner has no Java Deprecated annotation, lookup continues in the table below.
            if (deprecatedAnnotation != null) {
                return new AnnotationArgumentsMap(deprecatedAnnotation, mistakeInfo);
            }
        }
        ClassId javaName = (ClassId) javaToKotlinAnnotationMap.get(kotlinName);
        if (javaName != null) {
            JavaAnnotation annotation = javaAnnotationOwner.resolveAnnotation(javaName);
            if (annotation != null) {
                return createConverter(annotation, mistakeInfo, false);
            }
        }
        // Null when the name is not in the table or the owner lacks the matching Java annotation.
        return null;
    }

    public static Tagged4 createConverter(JavaAnnotation javaAnnotation, MistakeInfo mistakeInfo, boolean flag) {
        mistakeInfo.getClass();
        ClassType3 classType = JavaClassResolver.getClassType(javaAnnotation.type);
        ClassId2 classId2 = JavaClassResolver.toJavaClass(classType);
        ClassId2 javaClassId = ClassIdConverter.toClassId(classId2);
        ClassId javaClass = JavaNames.TARGET;
        javaClass.getClass();
        // Each Java name is rebuilt as a ClassId2 from its package and relative name, so that it
        // can be compared with the converted annotation id.
        ClassId2 targetId = new ClassId2(javaClass.getPackageFqName(), javaClass.relativeClassName.asString());
        if (javaClassId.equals(targetId)) {
            return new TargetAnnotationConverter(javaAnnotation, mistakeInfo);
        }
        ClassId givenClassProto = JavaNames.RETENTION;
        givenClassProto.getClass();
        ClassId2 retentionId = new ClassId2(givenClassProto.getPackageFqName(), givenClassProto.relativeClassName.asString());
        if (javaClassId.equals(retentionId)) {
            return new RetentionAnnotationConverter(javaAnnotation, mistakeInfo);
        }
        ClassId givenClassProto2 = JavaNames.REPEATABLE;
        givenClassProto2.getClass();
        ClassId2 repeatableId = new ClassId2(givenClassProto2.getPackageFqName(), givenClassProto2.relativeClassName.asString());
        if (javaClassId.equals(repeatableId)) {
            return new RepeatableAnnotationConverter(mistakeInfo, javaAnnotation, StandardNames.REPEATABLE);
        }
        ClassId givenClassProto3 = JavaNames.DEPRECATED;
        givenClassProto3.getClass();
        ClassId2 deprecatedId = new ClassId2(givenClassProto3.getPackageFqName(), givenClassProto3.relativeClassName.asString());
        if (javaClassId.equals(deprecatedId)) {
            // A Java Deprecated annotation gets no converter here; mapJavaAnnotation handles it
            // with AnnotationArgumentsMap instead.
            return null;
        }
        // Any other annotation gets a generic converter, and this is the only branch where flag is
        // passed on.
        return new GenericAnnotationConverter(javaAnnotation, mistakeInfo, flag);
    }
}
