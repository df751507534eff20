/*
 * Collects the methods a type has, keeping only those that no other collected method overrides,
 * and then narrows them to the ones a subclass may override. getAllMethods gathers methods
 * depth-first into an insertion-ordered multimap keyed by simple name, so supertype methods come
 * before the type's own. Within each name group, a method is dropped when a later one overrides it
 * as seen from the starting type. getOverridableMethods then removes static methods and those
 * whose visibility rules out overriding, using getPackage to compare packages.
 */
package app.annotations;

import java.lang.annotation.Inherited;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.Types;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import collect.CollectionSizes;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import collect.MultimapEntry;
import collect.OrderedMultimap;
import com.google.common.collect.ImmutableSet.Builder;

public abstract class MoreElements {

    public static TypeElement asTypeElement(Element element) {
        return (TypeElement) element.accept(TypeElementVisitor.INSTANCE, null);
    }

    public static ImmutableSet getAllMethods(
            TypeElement type, final Overrider types) {
        // Empty insertion-ordered multimap whose header entry links to itself.
        LinkedHashMap backingMap = new LinkedHashMap<>(CollectionSizes.capacity(16));
        // The multimap's backing map and self-linked header are wired by hand here, before
        // collectMethods adds the first entry.
        OrderedMultimap signatureToMethods = new OrderedMultimap();
        Preconditions.checkArgument(backingMap.isEmpty());
        signatureToMethods.backingMap = backingMap;
        CollectionSizes.checkNonnegative(2, "expectedValuesPerKey");
        MultimapEntry header = new MultimapEntry(null, null, 0, null);
        signatureToMethods.header = header;
        header.nextEntry = header;
        header.previousEntry = header;

        // Keys are simple names, so overloads share a group; the overrides test below tells them
        // apart.
        collectMethods(type, signatureToMethods);

        Set<ExecutableElement> result = new LinkedHashSet<>();

        for (Collection<ExecutableElement> methods :
                (Collection<Collection<ExecutableElement>>) signatureToMethods.asMap().values()) {
            List<ExecutableElement> sameSignatureMethods = ImmutableList.copyOf(methods);
            for (int i = 0; i < sameSignatureMethods.size(); i++) {
                ExecutableElement current = sameSignatureMethods.get(i);
                for (ExecutableElement toConsider : sameSignatureMethods.subList(i + 1, sameSignatureMethods.size())) {
                    if (types.overrides(toConsider, current, type)) {
                        // result gathers the methods found to be overridden, and one overrider is
                        // enough, so the scan stops.
                        result.add(current);
                        break;
                    }
                }
            }
        }

        // Copying into a LinkedHashSet also merges duplicates, such as an interface reached
        // through two paths and collected twice.
        Set<ExecutableElement> overridden = new LinkedHashSet<>(signatureToMethods.values());
        overridden.removeAll(result);

        return ImmutableSet.copyOf(overridden);
    }

    public static void collectMethods(
            TypeElement type, OrderedMultimap newMethods) {
        // Interfaces come before the superclass, and both before the type's own methods, which
        // gives ancestors the earlier positions in each group.
        for (TypeMirror superInterface : type.getInterfaces()) {
            collectMethods(MoreTypes.asTypeElement(superInterface), newMethods);
        }
        if (type.getSuperclass().getKind() != TypeKind.NONE) {
            collectMethods(MoreTypes.asTypeElement(type.getSuperclass()), newMethods);
        }
        for (ExecutableElement method : ElementFilter.methodsIn(type.getEnclosedElements())) {
            newMethods.put(method.getSimpleName().toString(), method);
        }
    }

    public static Optional getInheritedAnnotation(final Element element) {
        String inheritedName = Inherited.class.getCanonicalName();
        // Only the element's own annotation mirrors are scanned, and the first whose type is
        // java.lang.annotation.Inherited is returned.
        for (AnnotationMirror annotation : element.getAnnotationMirrors()) {
            if (MoreElements.asTypeElement(annotation.getAnnotationType().asElement())
                    .getQualifiedName()
                    .contentEquals(inheritedName)) {
                return Optional.of(annotation);
            }
        }
        return Optional.absent();
    }

    public static PackageElement getPackage(Element element) {
        while (element.getKind() != ElementKind.PACKAGE) {
            element = element.getEnclosingElement();
        }
        return (PackageElement) element;
    }



    public static ImmutableSet getAllMethodsOf(TypeElement type, Types types) {
        return getOverridableMethods(
                type,
                new Overrider(
                        types));
    }

    public static ImmutableSet getOverridableMethods(
            TypeElement subject, Overrider overrides) {
        PackageElement subjectPackage = MoreElements.getPackage(subject);
        Builder overridables = ImmutableSet.builder();
        Iterator iterator = getAllMethods(subject, overrides).iterator();
        while (iterator.hasNext()) {
            ExecutableElement method = (ExecutableElement) iterator.next();
            if (method.getModifiers().contains(Modifier.STATIC)) {
                continue;
            }
            // Visibility ordinal 0 is never overridable, ordinal 1 only from the same package.
            int ordinal = Visibility.of(method).ordinal();
            boolean overridable;
            if (ordinal != 0) {
                overridable = true;
                if (ordinal == 1) {
                    // A package-level method inherited from a class in another package fails this
                    // test and is left out.
                    overridable = MoreElements.getPackage(method).equals(subjectPackage);
                }
            } else {
                overridable = false;
            }
            if (overridable) {
                overridables.add(method);
            }
        }
        return overridables.build();
    }




}
