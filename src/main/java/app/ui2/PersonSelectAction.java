package app.ui2;

import com.talvovia.app2.data.Person;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PersonSelectAction implements Function0 {
  public final Person person;
  public final Function1 callback;

  public final int index;

    public PersonSelectAction( Function1 callbackIn, Person personIn, int indexIn){
        this.index = indexIn;
        this.callback = callbackIn;
        this.person  = personIn;
    }

  @Override
  public final Object invoke() {
      // Every index takes the same path and passes the person's id to the callback, so index never
      // changes the outcome.
      switch (this.index){
          case 0:

          Integer id = this.person.getId();
          this.callback.invoke(id);
          break;

          case 1:
              case 2:
                  case 3:
                      default:
          Integer id2 = this.person.getId();
          this.callback.invoke(id2);
         break;

      }
    return Unit.INSTANCE;
  }
}
