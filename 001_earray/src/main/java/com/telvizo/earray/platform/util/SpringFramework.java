/*
 * Builds a Spring application context from three classpath XML files on the first bean lookup and
 * shares it statically, alongside a singleton that keeps a separate string-keyed attribute map.
 */
package com.telvizo.earray.platform.util;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SpringFramework {

    /**
     * The nested holder class is initialised only when getInstance first reads it, so the JVM's
     * class initialisation creates the singleton lazily.
     */
    private static class ContextHolder {
        private static SpringFramework instance = new SpringFramework();
    }

    private static String FACTORY_KEY = "earray-context";

    public static SpringFramework getInstance() {
        return ContextHolder.instance;
    }

    private Map<String, Object> contextValueMap = new HashMap<String, Object>();

    private static ApplicationContext springAppContext = null;

    public static ApplicationContext getSpringAppContext() {
        return springAppContext;
    }

    /**
     * Each call builds a new context and replaces the static reference; getBean calls it only
     * while that reference is still null.
     */
    public static void initContext() {
        String[] springContexts = {
                "applicationContext.xml",
                "applicationContext-dao.xml",
                "applicationContext-service.xml"
        };
        springAppContext = new ClassPathXmlApplicationContext(springContexts);
    }


    public Object getAttribute(String key) {
        return contextValueMap.get(key);
    }

    public void removeFromApplicationContext(String key) {
        contextValueMap.remove(key);
    }

    /**
     * Values go into this object's own map, not into the Spring context.
     */
    public void addToApplicationContext(String key, Object value) {
        contextValueMap.put(key, value);
    }


    public static Object getBean(String beanName) {
        return getBean(FACTORY_KEY, beanName);
    }

    // factoryKey is ignored; beans always come from the single shared context
    public static synchronized Object getBean(String factoryKey, String beanName) {
        if (springAppContext == null) {
            SpringFramework.initContext();
        }
        return  getSpringAppContext().getBean(beanName);
    }

}
