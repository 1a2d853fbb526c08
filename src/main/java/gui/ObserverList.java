/*
 * Keeps the objects added to it in order. notifyObservers passes the given context to each one
 * that implements ObjectHandler and skips all others without error.
 */
package gui;

import java.util.ArrayList;

public final class ObserverList
{
    private ArrayList observers;

    public ObserverList()
    {
        this.observers = new ArrayList<>();
    }

    public final void addObserver(Object panel)
    {
        observers.add(panel);
    }

    public final void notifyObservers(Object context)
    {
        Object item;
        for(int i = 0; i < this.observers.size(); i++)
        {
            item = observers.get(i);
            if(item instanceof ObjectHandler)
            {
                ((ObjectHandler)observers.get(i)).handle(context);
            }

        }
    }
}
