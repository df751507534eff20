package app.ui;

// The rest of app.ui.ComposableSingletons: the fields over ButtonContent and lambda1 are in the build
// (src/main/java/app/ui/ComposableSingletons.java); the fields below wrap ContentLambdas.lambdaC..U,
// declared nowhere and read by no file, and RouteScreen's screens, which AppContentLambda's graph
// routes to directly (RouteScreen implements the composable function type, whose compiled invoke
// is not the Function4 one ComposableLambdaImpl calls).
/**
 * One shared wrapper per content lambda, created once when the class loads. The class is abstract
 * and is used only through its static fields.
 */
public abstract class ComposableSingletons {

    public static final h1.a_2 lambda2 = new h1.a_2(-1643810033, ContentLambdas.lambdaD, false);
    public static final h1.a_2 lambda5 = new h1.a_2(-427027921, ContentLambdas.lambdaS, false);
    public static final h1.a_2 lambda6 = new h1.a_2(-1209308233, ContentLambdas.lambdaT, false);
    public static final h1.a_2 lambda7 = new h1.a_2(1893371214, ContentLambdas.lambdaU, false);
    public static final h1.a_2 lambda9 = new h1.a_2(318983216, app.ui.RouteScreen.fallbackScreen, false);
    public static final h1.a_2 lambda10 = new h1.a_2(429975797, app.ui.RouteScreen.termsScreen, false);
    public static final h1.a_2 lambda11 = new h1.a_2(-688651184, app.ui.RouteScreen.idScreen, false);
    public static final h1.a_2 lambda12 = new h1.a_2(-577658603, app.ui.RouteScreen.currencyScreen, false);
    public static final h1.a_2 lambda13 = new h1.a_2(-1756132460, app.ui.RouteScreen.whatScreen, false);
    public static final h1.a_2 lambda14 = new h1.a_2(-1542848469, app.ui.RouteScreen.comingSoonScreen, false);
    public static final h1.a_2 lambda17 = new h1.a_2(-538507715, ContentLambdas.lambdaC, false);
    public static final h1.a_2 lambda20 = new h1.a_2(1821220458, ContentLambdas.lambdaE, false);
    public static final h1.a_2 lambda21 = new h1.a_2(854234812, ContentLambdas.lambdaF, false);
    public static final h1.a_2 lambda22 = new h1.a_2(-616713593, ContentLambdas.lambdaG, false);
    public static final h1.a_2 lambda23 = new h1.a_2(565519142, ContentLambdas.lambdaM, false);
    public static final h1.a_2 lambda24 = new h1.a_2(-1364982684, ContentLambdas.lambdaN, false);
    public static final h1.a_2 lambda25 = new h1.a_2(-850897630, ContentLambdas.lambdaO, false);
    public static final h1.a_2 lambda26 = new h1.a_2(859753217, ContentLambdas.lambdaP, false);
    public static final h1.a_2 lambda27 = new h1.a_2(-13912385, ContentLambdas.lambdaQ, false);
    public static final h1.a_2 lambda28 = new h1.a_2(-1049006244, ContentLambdas.lambdaR, false);
}
