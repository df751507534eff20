package template.node;

/** A template that cannot be evaluated. */
public class TemplateException extends RuntimeException {
    public TemplateException(String message) {
        super(message);
    }
}
