import java.io.File;

import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * Install step: compiles every .jrxml in the folder given first into a .jasper of the same name
 * in the folder given second.
 */
public class CompileTemplates {
    public static void main(String[] args) throws Exception {
        for (File source : new File(args[0]).listFiles((dir, name) -> name.endsWith(".jrxml"))) {
            String target = new File(args[1], source.getName().replace(".jrxml", ".jasper")).getPath();
            JasperCompileManager.compileReportToFile(source.getPath(), target);
            System.out.println("compiled " + target);
        }
    }
}
